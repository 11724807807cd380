/*
 * Handles a click in a buizjn activity by branching on the value from buizjn.getRetryLimit, with
 * all state read and written through the activity's static accessors. When that value is 1 it is
 * cleared, the ping and wait counts both become 17, arrow button 17 is aligned onto avatar 2, 3 or
 * 4 for pending message b, c or d, and tickRound then applyState run. Any other value calls
 * onRoundStep with 17 instead.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;
import app.helpers.AnimationHelper;

import android.view.View;

public class DealClickListener implements View.OnClickListener {
    public final buizjn game;

    public DealClickListener(buizjn activity) {
        this.game = activity;
    }

    @Override
    public void onClick(View view) {
        // Only exactly 1 takes this path, and resetting it to 0 sends later clicks to onRoundStep
        // until it is set back to 1.
        if (buizjn.getRetryLimit(this.game) == 1) {
            buizjn.setRetryLimit(this.game, 0);
            buizjn.setPingCount(this.game, 17);
            buizjn.setWaitCount(this.game, 17);
            // The pending message must not be null because equals is called on it; any message
            // other than b, c or d moves no button.
            if (buizjn.getPendingMessage(this.game).equals("b")) {
                AnimationHelper.alignHorizontally(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, buizjn.getAvatar2(this.game));
                AnimationHelper.alignVertically(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, buizjn.getAvatar2(this.game));
            } else if (buizjn.getPendingMessage(this.game).equals("c")) {
                AnimationHelper.alignHorizontally(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, buizjn.getAvatar3(this.game));
                AnimationHelper.alignVertically(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, buizjn.getAvatar3(this.game));
            } else if (buizjn.getPendingMessage(this.game).equals("d")) {
                AnimationHelper.alignHorizontally(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, buizjn.getAvatar4(this.game));
                AnimationHelper.alignVertically(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, buizjn.getAvatar4(this.game));
            }
            buizjn.tickRound(this.game);
            // The wait count read here is the 17 set above, unless tickRound changed it.
            buizjn.applyState(this.game, buizjn.getWaitCount(this.game));
            return;
        }
        buizjn.onRoundStep(this.game, 17);
    }
}
