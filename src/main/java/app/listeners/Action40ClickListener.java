/*
 * Relays each click to buizsig.showSquareDialogs with the fixed square 40, whichever view was
 * clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class Action40ClickListener implements View.OnClickListener {
    public final buizsig game;

    public Action40ClickListener(buizsig game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        buizsig.showSquareDialogs(game, 40);
    }
}
