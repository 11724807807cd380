/*
 * Handles a click on slot 6 of the buizjn board. When the retry limit is 1, the limit is used up:
 * ping and wait counts are both set to 6, and the avatar named by the pending message is moved
 * onto arrow button 6. After that the round is ticked and the state is applied with the wait
 * count. Otherwise the click is passed on as onRoundStep with 6.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

public class BuizjnTurnClickTwo implements View.OnClickListener {
    public final buizjn activity;

    public BuizjnTurnClickTwo(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The limit drops to 0 here, so later clicks go to onRoundStep until the limit is set back
        // to 1 elsewhere.
        if (buizjn.getRetryLimit(activity) == 1) {
            buizjn.setRetryLimit(activity, 0);
            // The ping count doubles as the arrow button index, so the array needs at least 7
            // entries.
            buizjn.setPingCount(activity, 6);
            buizjn.setWaitCount(activity, 6);

            // Only "b", "c" or "d" moves an avatar, to avatar 2, 3 or 4 respectively. Other values
            // move none, yet the round still ticks.
            if (buizjn.getPendingMessage(activity).equals("b")) {
                AnimationHelper.placeAt(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0f, buizjn.getAvatar2(activity));
                AnimationHelper.placeBy(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0f, buizjn.getAvatar2(activity));
            } else if (buizjn.getPendingMessage(activity).equals("c")) {
                AnimationHelper.placeAt(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0f, buizjn.getAvatar3(activity));
                AnimationHelper.placeBy(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0f, buizjn.getAvatar3(activity));
            } else if (buizjn.getPendingMessage(activity).equals("d")) {
                AnimationHelper.placeAt(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0f, buizjn.getAvatar4(activity));
                AnimationHelper.placeBy(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)], 6.0f, buizjn.getAvatar4(activity));
            }
            // tickRound runs first, then applyState with the wait count of 6 set above.
            buizjn.tickRound(activity);
            buizjn.applyState(activity, buizjn.getWaitCount(activity));
        } else {
            buizjn.onRoundStep(activity, 6);
        }
    }
}
