/*
 * Handles taps on slot 14 of a buizjn board. When the retry limit flag is 1, it consumes that flag
 * and records 14 as both the ping and wait count. It then pulses the arrow button at index 14 with
 * the avatar chosen by the pending message, and advances the round with tickRound and applyState.
 * Otherwise it hands the tap to onRoundStep with 14.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.ImageView;
import app.helpers.AnimationHelper;

public class CardSlotTwoListener implements View.OnClickListener {
public final buizjn owner;


    public CardSlotTwoListener(buizjn buizjn1) {


        owner = buizjn1;

    }


    @Override
    public void onClick(View v) {

        if (buizjn.getRetryLimit(owner) == 1) {
            // The flag is cleared first, so a second tap before other code sets it back to 1 takes
            // the onRoundStep path.
            buizjn.setRetryLimit(owner, 0);
            buizjn.setPingCount(owner, 14);
            buizjn.setWaitCount(owner, 14);
            // Pending messages other than b, c or d animate no avatar, but they still reach
            // tickRound and applyState.
            if (buizjn.getPendingMessage(owner).equals("b")) {
                ImageView imgPlayC = buizjn.getAvatar2(owner);
                AnimationHelper.startPulse(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, imgPlayC);
                imgPlayC = buizjn.getAvatar2(owner);
                 AnimationHelper.stopPulse(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, imgPlayC);


            }
            else if (buizjn.getPendingMessage(owner).equals("c")) {
                ImageView imgPlayC = buizjn.getAvatar3(owner);
                AnimationHelper.startPulse(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, imgPlayC);
                imgPlayC = buizjn.getAvatar3(owner);
                AnimationHelper.stopPulse(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, imgPlayC);


            }
            else if (buizjn.getPendingMessage(owner).equals("d")) {
                ImageView imgPlayC = buizjn.getAvatar4(owner);
                AnimationHelper.startPulse(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, imgPlayC);
                imgPlayC = buizjn.getAvatar4(owner);
                 AnimationHelper.stopPulse(buizjn.getArrowButtons(owner)[buizjn.getPingCount(owner)], 6.0F, imgPlayC);


            }

            buizjn.tickRound(owner);
            buizjn.applyState(owner, buizjn.getWaitCount(owner));
        } else {
            buizjn.onRoundStep(owner, 14);
        }
    }
}
