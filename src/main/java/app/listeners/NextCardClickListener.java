/*
 * Click handler on buizjn that branches on the retry limit. When it is 1, it clears it, sets both
 * the ping and wait counts to 33, animates the avatar chosen by the pending message onto arrow
 * button 33, then calls tickRound and applyState with the wait count. Otherwise it hands 33 to
 * onRoundStep.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

public class NextCardClickListener implements View.OnClickListener {
    public final buizjn owner;

    public NextCardClickListener(buizjn activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Setting the limit to 0 here means the next click takes the onRoundStep branch.
        if (buizjn.getRetryLimit(owner) == 1) {
            buizjn.setRetryLimit(owner, 0);
            buizjn.setPingCount(owner, 33);
            buizjn.setWaitCount(owner, 33);

            if (buizjn.getPendingMessage(owner).equals("b")) {
                // The ping count was just set to 33, so arrowButtons must hold at least 34
                // entries; "b", "c" and "d" pick avatars 2, 3 and 4, and any other message skips
                // the animation.
                AnimationHelper.moveToButton(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0f, buizjn.getAvatar2(owner));
                AnimationHelper.settleOnButton(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0f, buizjn.getAvatar2(owner));
            } else if (buizjn.getPendingMessage(owner).equals("c")) {
                AnimationHelper.moveToButton(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0f, buizjn.getAvatar3(owner));
                AnimationHelper.settleOnButton(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0f, buizjn.getAvatar3(owner));
            } else if (buizjn.getPendingMessage(owner).equals("d")) {
                AnimationHelper.moveToButton(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0f, buizjn.getAvatar4(owner));
                AnimationHelper.settleOnButton(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0f, buizjn.getAvatar4(owner));
            }
            buizjn.tickRound(owner);
            buizjn.applyState(owner, buizjn.getWaitCount(owner));
        } else {
            buizjn.onRoundStep(owner, 33);
        }
    }
}
