/*
 * Handles a tap on a buizsig board button. With the move flag at 1 it moves the player to square
 * 37, animates the red pawn there and runs that square's event and rent; otherwise it only shows
 * square 37's dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Button listener for buizsig game
 */
public class BoardResetListener implements View.OnClickListener {
    public final buizsig board;

    public BoardResetListener(buizsig board) {
        this.board = board;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared first, so later taps take the dialog branch until something sets it
        // back to 1.
        if (buizsig.getMoveFlag(board) == 1) {
            buizsig.setMoveFlag(board, 0);
            buizsig.setAnimTarget(board, 37);
            buizsig.setPlayerPos(board, 37);
            AnimationHelper.fadeIn(buizsig.getSquareButtons(board)[37],
                    6, buizsig.getRedPawn(board));
            AnimationHelper.fadeOut(buizsig.getSquareButtons(board)[37],
                    6, buizsig.getRedPawn(board));
            buizsig.toggleSelection(board);
            // The square event and the rent both read the position back from the board, so
            // setPlayerPos must run before them.
            buizsig.triggerSquareEvent(board, buizsig.getPlayerPos(board));
            buizsig.receiveRent(board, buizsig.getPlayerPos(board));
        } else {
            buizsig.showSquareDialogs(board, 37);
        }
    }
}
