/*
 * Click handler for a board game: when the retry limit is 1 it moves a player's piece to arrow
 * button 35 and advances the round, and otherwise it hands step 35 to onRoundStep. The pending
 * message picks the animated avatar, with "b", "c" and "d" choosing avatars 2, 3 and 4. Every read
 * and write goes through static accessors on buizjn that take the instance.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

public class BuizBoardClickListener implements View.OnClickListener {
    public final buizjn buizjn;

    public BuizBoardClickListener(buizjn buizjn) {
        this.buizjn = buizjn;
    }

    @Override
    public void onClick(View v) {
        if (buizjn.getRetryLimit(buizjn) == 1) {
            // Clearing the limit first sends any further click to the onRoundStep branch until
            // something sets it back to 1.
            buizjn.setRetryLimit(buizjn, 0);
            buizjn.setPingCount(buizjn, 35);
            buizjn.setWaitCount(buizjn, 35);
            // A pending message other than "b", "c" or "d" skips the animation but still ticks the
            // round and applies state.
            if (buizjn.getPendingMessage(buizjn).equals("b")) {
                AnimationHelper.animateIn(buizjn.getArrowButtons(buizjn)[buizjn.getPingCount(buizjn)], 6.f, buizjn.getAvatar2(buizjn));
                AnimationHelper.animateOut(buizjn.getArrowButtons(buizjn)[buizjn.getPingCount(buizjn)], 6.f, buizjn.getAvatar2(buizjn));
            } else {
                if (buizjn.getPendingMessage(buizjn).equals("c")) {
                    AnimationHelper.animateIn(buizjn.getArrowButtons(buizjn)[buizjn.getPingCount(buizjn)], 6.f, buizjn.getAvatar3(buizjn));
                    AnimationHelper.animateOut(buizjn.getArrowButtons(buizjn)[buizjn.getPingCount(buizjn)], 6.f, buizjn.getAvatar3(buizjn));

                } else {
                    if (buizjn.getPendingMessage(buizjn).equals("d")) {
                        AnimationHelper.animateIn(buizjn.getArrowButtons(buizjn)[buizjn.getPingCount(buizjn)], 6.f, buizjn.getAvatar4(buizjn));
                        AnimationHelper.animateOut(buizjn.getArrowButtons(buizjn)[buizjn.getPingCount(buizjn)], 6.f, buizjn.getAvatar4(buizjn));
                    }
                }
            }
            buizjn.tickRound(buizjn);
            // The wait count was set to 35 just above, so applyState receives 35 here.
            buizjn.applyState(buizjn, buizjn.getWaitCount(buizjn));
        } else {
            buizjn.onRoundStep(buizjn, 35);
        }
    }
}
