/*
 * Handles clicks on square 37 of the buizjn activity. When the retry limit reads 1, it resets the
 * limit to 0, sets both counters to 37, animates one avatar onto arrow button 37, advances a round
 * and applies state for the wait count. Otherwise it hands 37 to the round-step handler.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;
import app.helpers.AnimationHelper;

import android.view.View;

public class BizJnClickListener implements View.OnClickListener {
    public final buizjn activity;
    public BizJnClickListener(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(buizjn.getRetryLimit(activity)==1)
        { buizjn.setRetryLimit(activity, 0);
            buizjn.setPingCount(activity, 37);
            buizjn.setWaitCount(activity, 37);
            // The pending message "b", "c" or "d" picks avatar 2, 3 or 4. Any other message skips
            // the animation but still ticks the round and applies state. The comparison calls
            // equals on the message, so a null message throws a NullPointerException.
            if( buizjn.getPendingMessage(activity).equals("b") ){
                AnimationHelper.slideIn(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],6f,buizjn.getAvatar2(activity));
                AnimationHelper.slideOut(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],6f,buizjn.getAvatar2(activity));
            } else if( buizjn.getPendingMessage(activity).equals("c") ){
                AnimationHelper.slideIn(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],6f, buizjn.getAvatar3(activity));
                AnimationHelper.slideOut(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],6f, buizjn.getAvatar3(activity));
            } else if( buizjn.getPendingMessage(activity).equals("d") ){
                AnimationHelper.slideIn(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],6f, buizjn.getAvatar4(activity));
                AnimationHelper.slideOut(buizjn.getArrowButtons(activity)[buizjn.getPingCount(activity)],6f, buizjn.getAvatar4(activity));
            }
            buizjn.tickRound(activity);
            buizjn.applyState(activity,buizjn.getWaitCount(activity));

        } else {
            buizjn.onRoundStep(activity, 37);
        }

    }
}
