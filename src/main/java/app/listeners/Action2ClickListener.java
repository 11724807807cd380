/*
 * Handles a click by showing help bubble 2, disabling the roll button and the squares, and then
 * setting dice state 1 and blink state 2.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class Action2ClickListener implements View.OnClickListener {
    public final buizsig game;

    public Action2ClickListener(buizsig game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        buizsig.showHelpBubble(game, 2, 0, 0);
        buizsig.getRollButton(game).setEnabled(false);
        buizsig.disableSquares(game);
        buizsig.getDiceState(game).set(1);
        buizsig.getBlinkState(game).set(2);
    }
}
