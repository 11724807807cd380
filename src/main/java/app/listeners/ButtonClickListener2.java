/*
 * Handles a click on a game button by either taking a round step directly or, when the game's
 * retry limit reads 1, using up that retry and setting up a new state. The retry path resets the
 * ping and wait counts to 32. It snaps one arrow button onto the avatar chosen by the pending
 * message, then advances the round and applies the wait count.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

public class ButtonClickListener2
        implements View.OnClickListener {
    public final buizjn game;

    public ButtonClickListener2(buizjn game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // The limit is cleared before anything else, so a repeated click goes to onRoundStep until
        // something sets it to 1 again.
        if (buizjn.getRetryLimit(game) == 1) {
            buizjn.setRetryLimit(game, 0);
            buizjn.setPingCount(game, 32);
            buizjn.setWaitCount(game, 32);

            if (buizjn.getPendingMessage(game).equals("b")) {
                AnimationHelper.alignHorizontally(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0F, buizjn.getAvatar2(game));
                AnimationHelper.alignVertically(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0F, buizjn.getAvatar2(game));
            } else if (buizjn.getPendingMessage(game).equals("c")) {
                AnimationHelper.alignHorizontally(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0F, buizjn.getAvatar3(game));
                AnimationHelper.alignVertically(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0F, buizjn.getAvatar3(game));
            } else if (buizjn.getPendingMessage(game).equals("d")) {
                AnimationHelper.alignHorizontally(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0F, buizjn.getAvatar4(game));
                AnimationHelper.alignVertically(buizjn.getArrowButtons(game)[buizjn.getPingCount(game)], 6.0F, buizjn.getAvatar4(game));
            }

            buizjn.tickRound(game);
            buizjn.applyState(game, buizjn.getWaitCount(game));
        } else
            buizjn.onRoundStep(game, 32);
    }
}
