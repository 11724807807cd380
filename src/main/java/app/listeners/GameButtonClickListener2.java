/*
 * Handles a tap for index 39. When the retry limit is 1, it moves the avatar named by the pending
 * message onto arrow button 39, then ticks the round and applies that index; otherwise it passes
 * 39 to onRoundStep.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;
import app.helpers.AnimationHelper;

import android.view.View;

public class GameButtonClickListener2 implements View.OnClickListener {
    public final buizjn game;
    public GameButtonClickListener2(buizjn game) {
        this.game = game;
    }
    @Override
    public void onClick(View v) {
        // Only a value of 1 starts the move, and resetting it to 0 first sends later taps to
        // onRoundStep.
        if(buizjn.getRetryLimit(game)==1) {
            buizjn.setRetryLimit(game, 0);
            buizjn.setPingCount(game, 39);
            buizjn.setWaitCount(game, 39);
            // Move the current player's avatar onto the target square
            if (buizjn.getPendingMessage(game).equals("b")) {
                AnimationHelper.alignX(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getAvatar2(game));;
                AnimationHelper.alignY(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getAvatar2(game));;
            } else if (buizjn.getPendingMessage(game).equals("c")) {
                AnimationHelper.alignX(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getAvatar3(game));;
                AnimationHelper.alignY(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getAvatar3(game));;
            } else if (buizjn.getPendingMessage(game).equals("d")) {
                AnimationHelper.alignX(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getAvatar4(game));;
                AnimationHelper.alignY(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getAvatar4(game));;
            }
            // These run even when the pending message is not b, c or d and no avatar moved;
            // applyState receives the wait count just set to 39.
            buizjn.tickRound(game);
            buizjn.applyState(game, buizjn.getWaitCount(game));
        }
        else
        {
            buizjn.onRoundStep(game, 39);
        }
    }


}
