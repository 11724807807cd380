/*
 * Handles a choice click in one of two modes, picked by the retry limit on the activity. When the
 * limit is 1, it clears the limit and sets both the ping and wait counts to 36. It then calls
 * alignX and alignY with arrow button 36 and the avatar named by the pending message. Finally it
 * advances the round and applies state with the wait count. In the other mode it only passes step
 * 36 to onRoundStep.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class ChoiceClickListener implements View.OnClickListener {
    public final buizjn activity;

    public ChoiceClickListener(buizjn buizjn) {
        this.activity = buizjn;
    }

    @Override
    public void onClick(View view) {
        // The limit acts as a one-shot: it is cleared first, so a later click takes the else
        // branch unless something sets it back to 1.
        if (buizjn.getRetryLimit(activity) == 1) {
            buizjn.setRetryLimit(activity, 0);
            // The ping count is set before it is read as the arrow index below, so index 36 is
            // used and the arrow array must hold at least 37 buttons.
            buizjn.setPingCount(activity, 36);
            buizjn.setWaitCount(activity, 36);
            // Only b, c and d pick an avatar; any other message aligns nothing but still advances
            // the round.
            if (buizjn.getPendingMessage(activity).equals("b")) {
                ImageView avatarForX = buizjn.getAvatar2(activity);
                ImageButton buttonForX = buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)];
                AnimationHelper.alignX(buttonForX, 6.0f, avatarForX);
                ImageView avatarForY = buizjn.getAvatar2(activity);
                ImageButton buttonForY = buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)];
                AnimationHelper.alignY(buttonForY, 6.0f, avatarForY);
            } else if (buizjn.getPendingMessage(activity).equals("c")) {
                ImageView avatarForX = buizjn.getAvatar3(activity);
                ImageButton buttonForX = buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)];
                AnimationHelper.alignX(buttonForX, 6.0f, avatarForX);
                ImageView avatarForY = buizjn.getAvatar3(activity);
                ImageButton buttonForY = buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)];
                AnimationHelper.alignY(buttonForY, 6.0f, avatarForY);
            } else if (buizjn.getPendingMessage(activity).equals("d")) {
                ImageView avatarForX = buizjn.getAvatar4(activity);
                ImageButton buttonForX = buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)];
                AnimationHelper.alignX(buttonForX, 6.0f, avatarForX);
                ImageView avatarForY = buizjn.getAvatar4(activity);
                ImageButton buttonForY = buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)];
                AnimationHelper.alignY(buttonForY, 6.0f, avatarForY);
            }
            // tickRound runs before applyState, which receives the wait count of 36 set above.
            buizjn.tickRound(activity);
            buizjn.applyState(activity, buizjn.getWaitCount(activity));
        } else {
            buizjn.onRoundStep(activity, 36);
        }
    }
}
