/*
 * Relays each click to buizjn.onRoundStep with the fixed step 22, whichever view was clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class Action22ClickListener implements View.OnClickListener {
    public final buizjn game;

    public Action22ClickListener(buizjn game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        buizjn.onRoundStep(game, 22);
    }
}
