/*
 * Handles a tap on board square 15 of a buizjn game. When the retry limit reads 1, the tap becomes
 * a move. The flag is cleared and both the ping and wait counts are set to 15. The avatar chosen
 * by the pending message ("b", "c" or "d") is placed over arrow button 15, then the round is
 * ticked and the state applied. Any other retry value passes square 15 to onRoundStep.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class BoardTapListener implements View.OnClickListener {
    public final buizjn game;

    public BoardTapListener(buizjn game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        if (buizjn.getRetryLimit(this.game) == 1) {
            // Cleared before anything else, so a second tap goes to onRoundStep unless other code
            // sets the limit back to 1.
            buizjn.setRetryLimit(this.game, 0);
            buizjn.setPingCount(this.game, 15);
            buizjn.setWaitCount(this.game, 15);
            if (buizjn.getPendingMessage(this.game).equals("b")) {
                ImageView t = buizjn.getAvatar2(this.game);
                // X and Y are placed separately with the same 6.0 offset against the button
                // indexed by the ping count just set to 15. A message other than b, c or d moves
                // no avatar but still ticks the round.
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
            // applyState receives the wait count, which is 15 here.
            buizjn.applyState(this.game, buizjn.getWaitCount(this.game));
        } else {
            buizjn.onRoundStep(this.game, 15);
        }
    }
}
