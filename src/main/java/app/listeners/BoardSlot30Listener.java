/*
 * Handles a tap on square 30 of a buizsig board. If getMoveFlag reads 1, the flag is cleared and
 * square 30 becomes the animation target and the player position. The red pawn is then animated
 * onto that square's button, selection is toggled, and the square event and rent are processed for
 * the new position. Otherwise the square's dialogs are shown.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

//Board slot click listener 30
public class BoardSlot30Listener implements View.OnClickListener {
    public final buizsig board;

    public BoardSlot30Listener(buizsig board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        if (buizsig.getMoveFlag(this.board) == 1) {
            buizsig.setMoveFlag(this.board, 0);
            buizsig.setAnimTarget(this.board, 30);
            buizsig.setPlayerPos(this.board, 30);
            AnimationHelper.animateIn(buizsig.getSquareButtons(board)[30], 6.0f, buizsig.getRedPawn(this.board));
            AnimationHelper.animateOut(buizsig.getSquareButtons(board)[30], 6.0f, buizsig.getRedPawn(this.board));
            buizsig.toggleSelection(this.board);
            buizsig.triggerSquareEvent(this.board, buizsig.getPlayerPos(this.board));
            buizsig.receiveRent(this.board, buizsig.getPlayerPos(this.board));
        } else {
            buizsig.showSquareDialogs(this.board, 30);
        }
    }
}
