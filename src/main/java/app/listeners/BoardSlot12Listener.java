/*
 * Handles a tap on board slot 12 of a buizjn game. When getRetryLimit reads 1, the tap completes a
 * pending move: the limit is cleared and slot 12 is stored as both ping and wait count. The avatar
 * chosen by the pending message "b", "c" or "d" is then animated on arrow button 12, and the round
 * is advanced and applied at that slot. Any other limit value sends the tap to onRoundStep with
 * 12.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

//Board slot click listener 12
public class BoardSlot12Listener implements View.OnClickListener {
    public final buizjn board;

    public BoardSlot12Listener(buizjn board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        if (buizjn.getRetryLimit(this.board) == 1) {
            // The limit is cleared first, so a later tap reads 0 and goes to onRoundStep instead
            // of running this branch again.
            buizjn.setRetryLimit(this.board, 0);
            buizjn.setPingCount(this.board, 12);
            buizjn.setWaitCount(this.board, 12);
            // A message other than "b", "c" or "d" animates nothing, but the round is still
            // advanced.
            if (buizjn.getPendingMessage(this.board).equals("b")) {
                AnimationHelper.animateIn(buizjn.getArrowButtons(board)[buizjn.getPingCount(this.board)], 6.0f, buizjn.getAvatar2(this.board));
                AnimationHelper.animateOut(buizjn.getArrowButtons(board)[buizjn.getPingCount(this.board)], 6.0f, buizjn.getAvatar2(this.board));
            } else if (buizjn.getPendingMessage(this.board).equals("c")) {
                AnimationHelper.animateIn(buizjn.getArrowButtons(board)[buizjn.getPingCount(this.board)], 6.0f, buizjn.getAvatar3(this.board));
                AnimationHelper.animateOut(buizjn.getArrowButtons(board)[buizjn.getPingCount(this.board)], 6.0f, buizjn.getAvatar3(this.board));
            } else if (buizjn.getPendingMessage(this.board).equals("d")) {
                AnimationHelper.animateIn(buizjn.getArrowButtons(board)[buizjn.getPingCount(this.board)], 6.0f, buizjn.getAvatar4(this.board));
                AnimationHelper.animateOut(buizjn.getArrowButtons(board)[buizjn.getPingCount(this.board)], 6.0f, buizjn.getAvatar4(this.board));
            }

            buizjn.tickRound(this.board);
            buizjn.applyState(this.board, buizjn.getWaitCount(this.board));
        } else {
            buizjn.onRoundStep(this.board, 12);
        }
    }
}
