/*
 * Advances a round of the joined game in one of two ways, chosen by getRetryLimit. When it is 1,
 * the listener clears it, sets the ping and wait counts to 31 and offsets arrow button 31 by 6
 * next to the avatar named by the pending message. It then ticks the round and applies state 31.
 * Any other value hands 31 to onRoundStep instead.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Listener that advances the game state of the joined game.
 */
public class PlayTurnClickListener implements android.view.View.OnClickListener {

    /** Reference to the main activity */
    public final buizjn owner;

    public PlayTurnClickListener(buizjn activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Resetting the limit to 0 means the next click takes the onRoundStep branch unless
        // something sets it back to 1.
        if (buizjn.getRetryLimit(owner) == 1) {
            buizjn.setRetryLimit(owner, 0);
            // The ping count is set before it is used as the array index, so getArrowButtons must
            // hold at least 32 entries.
            buizjn.setPingCount(owner, 31);
            buizjn.setWaitCount(owner, 31);

            // Position the view of the player named by the pending message
            if (buizjn.getPendingMessage(owner).equals("b")) {
                // Messages other than "b", "c" or "d" move no button, but the round still advances
                // below.
                AnimationHelper.offsetX(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F,
                        buizjn.getAvatar2(owner));

                AnimationHelper.offsetY(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F,
                        buizjn.getAvatar2(owner));

            } else if (buizjn.getPendingMessage(owner).equals("c")) {
                AnimationHelper.offsetX(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F,
                        buizjn.getAvatar3(owner));

                AnimationHelper.offsetY(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F,
                        buizjn.getAvatar3(owner));

            } else if (buizjn.getPendingMessage(owner).equals("d")) {
                AnimationHelper.offsetX(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F,
                        buizjn.getAvatar4(owner));

                AnimationHelper.offsetY(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F,
                        buizjn.getAvatar4(owner));
            }

            // applyState reads getWaitCount after tickRound has run, so it sees any change
            // tickRound makes.
            buizjn.tickRound(owner);
            buizjn.applyState(owner, buizjn.getWaitCount(owner));
        } else {
            buizjn.onRoundStep(owner, 31);
        }
    }
}
