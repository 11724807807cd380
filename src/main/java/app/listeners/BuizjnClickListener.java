/*
 * Click handler for arrow-button index 38 of a buizjn screen. When the retry limit is 1, it clears
 * the limit and sets the ping and wait counts to 38. It then aligns the avatar picked by the
 * pending message onto arrow button 38, ticks the round and applies the state for the wait count.
 * Otherwise it only calls onRoundStep with 38.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class BuizjnClickListener implements View.OnClickListener {
    public final buizjn screen;

    public BuizjnClickListener(buizjn screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Setting the limit to 0 first means a later click takes the else branch until the limit
        // is 1 again.
        if (buizjn.getRetryLimit(screen) == 1) {
            buizjn.setRetryLimit(screen, 0);
            buizjn.setPingCount(screen, 38);
            buizjn.setWaitCount(screen, 38);
            // Only "b", "c" and "d" pick an avatar; any other message moves no avatar but the
            // round still ticks below.
            if (buizjn.getPendingMessage(screen).equals("b")) {
                ImageView blue = buizjn.getAvatar2(screen);
                // The arrow index is read back from the ping count set just above, so it is 38 in
                // every branch.
                AnimationHelper.alignX(buizjn.getArrowButtons(screen)[buizjn.getPingCount(screen)], 6.0F, blue);
                ImageView blue2 = buizjn.getAvatar2(screen);
                AnimationHelper.alignY(buizjn.getArrowButtons(screen)[buizjn.getPingCount(screen)], 6.0F, blue2);

            } else if (buizjn.getPendingMessage(screen).equals("c")) {
                ImageView green = buizjn.getAvatar3(screen);
                AnimationHelper.alignX(buizjn.getArrowButtons(screen)[buizjn.getPingCount(screen)], 6.0F, green);
                ImageView green2 = buizjn.getAvatar3(screen);
                AnimationHelper.alignY(buizjn.getArrowButtons(screen)[buizjn.getPingCount(screen)], 6.0F, green2);
            } else if (buizjn.getPendingMessage(screen).equals("d")) {
                ImageView yellow = buizjn.getAvatar4(screen);
                AnimationHelper.alignX(buizjn.getArrowButtons(screen)[buizjn.getPingCount(screen)], 6.0F, yellow);
                ImageView yellow2 = buizjn.getAvatar4(screen);
                AnimationHelper.alignY(buizjn.getArrowButtons(screen)[buizjn.getPingCount(screen)], 6.0F, yellow2);
            }
            buizjn.tickRound(screen);
            buizjn.applyState(screen, buizjn.getWaitCount(screen));
        } else {
            buizjn.onRoundStep(screen, 38);
        }
    }

}
