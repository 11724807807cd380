/*
 * Handles a tap on slot 7 of a buizjn game. When the retry limit is 1, the tap consumes it and
 * sets the ping and wait counts to 7. It then moves that slot's arrow toward the avatar chosen by
 * the pending message, ticks the round and applies state. Otherwise it calls onRoundStep with 7.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

public class CardsPlayClick implements View.OnClickListener {

    public final buizjn activity;

    public CardsPlayClick(buizjn buizjnVar) {
        activity = buizjnVar;
    }

    @Override
    public void onClick(View v) {

        if (buizjn.getRetryLimit(activity) == 1) {
            // The limit is cleared to 0 at once, so later taps take the onRoundStep branch until
            // something else sets it back to 1.
            buizjn.setRetryLimit(activity, 0);
            buizjn.setPingCount(activity, 7);
            buizjn.setWaitCount(activity, 7);
            if (buizjn.getPendingMessage(activity).equals("b")) {
                // The index is read back from the ping count just set, so it is 7 and the arrow
                // array needs at least eight entries. A pending message other than b, c or d skips
                // the animation.
                AnimationHelper.prepareMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],
                        6, buizjn.getAvatar2(activity));
                AnimationHelper.finishMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],
                        6, buizjn.getAvatar2(activity));
            } else if (buizjn.getPendingMessage(activity).equals("c")) {
                AnimationHelper.prepareMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],
                        6, buizjn.getAvatar3(activity));
                AnimationHelper.finishMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],
                        6, buizjn.getAvatar3(activity));
            } else if (buizjn.getPendingMessage(activity).equals("d")) {
                AnimationHelper.prepareMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],
                        6, buizjn.getAvatar4(activity));
                AnimationHelper.finishMove(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],
                        6, buizjn.getAvatar4(activity));
            }

            buizjn.tickRound(activity);


            buizjn.applyState(activity, buizjn.getWaitCount(activity));
        } else {
            buizjn.onRoundStep(activity, 7);

        }


    }
}
