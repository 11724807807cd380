/*
 * Handles a tap on board square 16 of a buizjn game the same way as the square 15 handler, with 16
 * as the index. With a retry limit of 1, the limit is zeroed and the ping and wait counts are set
 * to 16. The avatar matching pending message "b", "c" or "d" is moved onto arrow button 16, then
 * tickRound and applyState run. Any other retry value sends 16 to onRoundStep.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class BoardWideTapListener implements View.OnClickListener {
    public final buizjn game;

    public BoardWideTapListener(buizjn game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        if (buizjn.getRetryLimit(this.game) == 1) {
            // Zeroed first, so later taps take the onRoundStep branch until something resets it to
            // 1.
            buizjn.setRetryLimit(this.game, 0);
            buizjn.setPingCount(this.game, 16);
            buizjn.setWaitCount(this.game, 16);
            if (buizjn.getPendingMessage(this.game).equals("b")) {
                ImageView t = buizjn.getAvatar2(this.game);
                // The array index comes from the ping count, so it must be set to 16 before this
                // line. The offset 6.0 is used on both axes.
                AnimationHelper.placeX(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, t);
                t = buizjn.getAvatar2(this.game);
                AnimationHelper.placeY(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, t);
            } else if (buizjn.getPendingMessage(this.game).equals("c")) {
                ImageView t = buizjn.getAvatar3(this.game);
                AnimationHelper.placeX(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, t);
                t = buizjn.getAvatar3(this.game);
                AnimationHelper.placeY(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, t);
            } else if (buizjn.getPendingMessage(this.game).equals("d")) {
                ImageView t = buizjn.getAvatar4(this.game);
                AnimationHelper.placeX(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, t);
                t = buizjn.getAvatar4(this.game);
                AnimationHelper.placeY(buizjn.getArrowButtons(this.game)[buizjn.getPingCount(this.game)], 6.0f, t);
            }
            buizjn.tickRound(this.game);
            // applyState is handed the wait count of 16 after the round tick.
            buizjn.applyState(this.game, buizjn.getWaitCount(this.game));
        } else {
            buizjn.onRoundStep(this.game, 16);
        }
    }
}
