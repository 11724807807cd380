/*
 * On click, either finishes a pending move or advances a round step, chosen by the buizjn
 * activity's retry limit. With a limit of 1, it clears the limit, sets the ping and wait counts to
 * 30, and animates an arrow button toward avatar 2, 3 or 4 according to the pending message "b",
 * "c" or "d". It then ticks the round and applies the wait count. With any other limit it calls
 * onRoundStep with 30.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

public class PieceMoveListener implements View.OnClickListener {
    public final buizjn activity;

    public PieceMoveListener(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (buizjn.getRetryLimit(activity) == 1) {

            // The limit is cleared first, so a second click takes the onRoundStep path instead.
            buizjn.setRetryLimit(activity, 0);
            buizjn.setPingCount(activity, 30);
            buizjn.setWaitCount(activity, 30);

            if (buizjn.getPendingMessage(activity).equals("b")) {
                // The ping count was just set to 30, so index 30 is read, and the arrow array must
                // hold at least 31 entries.
                AnimationHelper.startMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0F, buizjn.getAvatar2(activity));
                AnimationHelper.finishMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0F, buizjn.getAvatar2(activity));
            } else {
                if (buizjn.getPendingMessage(activity).equals("c")) {
                    AnimationHelper.startMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0F, buizjn.getAvatar3(activity));
                    AnimationHelper.finishMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0F, buizjn.getAvatar3(activity));
                } else {
                    if (buizjn.getPendingMessage(activity).equals("d")) {
                        AnimationHelper.startMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0F, buizjn.getAvatar4(activity));
                        AnimationHelper.finishMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0F, buizjn.getAvatar4(activity));
                    }
                }
            }

            // This also runs when the message matches none of the letters, so the round advances
            // without an animation.
            buizjn.tickRound(activity);
            buizjn.applyState(activity, buizjn.getWaitCount(activity));

        } else {
            buizjn.onRoundStep(activity, 30);
        }
    }
}
