/*
 * Handles a turn click in one of two modes chosen by the retry limit. When the limit is 1, the
 * click clears it and sets the ping and wait counters to 29. It fades from the arrow button at
 * that index to the avatar matching the pending letter, then ticks the round and applies the
 * state. Any other limit only runs a round step with 29.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class GameTurnListener implements View.OnClickListener {

    public final buizjn game;

    public GameTurnListener(buizjn game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        if(buizjn.getRetryLimit(game)==1) {
            // Clearing the limit first means the next click takes the else branch and calls
            // onRoundStep instead.
            buizjn.setRetryLimit(game,0);
            buizjn.setPingCount(game,29);
            buizjn.setWaitCount(game, 29);
            // Animate between the current player's arrow button and the avatar of the pending player
            if (buizjn.getPendingMessage(game).equals("b")) {
                // The index is the ping count set to 29 just above, so the arrow-button array
                // needs at least 30 entries; a pending message other than b, c or d runs no
                // animation.
                AnimationHelper.fadeIn(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6, buizjn.getAvatar2(game));
                AnimationHelper.fadeOut(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6, buizjn.getAvatar2(game));
            } else if (buizjn.getPendingMessage(game).equals("c")) {
                AnimationHelper.fadeIn(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6, buizjn.getAvatar3(game));
                AnimationHelper.fadeOut(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6, buizjn.getAvatar3(game));
            } else if (buizjn.getPendingMessage(game).equals("d")) {
                AnimationHelper.fadeIn(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6, buizjn.getAvatar4(game));
                AnimationHelper.fadeOut(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6, buizjn.getAvatar4(game));
            }
            buizjn.tickRound(game);
            buizjn.applyState(game, buizjn.getWaitCount(game));
        }
        else {
            buizjn.onRoundStep(game,29);
        }
    }
}
