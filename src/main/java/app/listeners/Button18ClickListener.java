/*
 * Click handler that passes the fixed value 18 to the game's round step whenever its view is
 * tapped.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class Button18ClickListener implements View.OnClickListener {
    public final buizjn game;

    public Button18ClickListener(buizjn game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        buizjn.onRoundStep(game, 18);
    }
}
