/*
 * Handles a tap on cell 6 of a buizcrt board. When getMoveFlag reads 1, the flag is cleared and
 * cell 6 becomes both the animation and the player position. The red pawn is then animated onto
 * cell button 6, selection is toggled, and the cell dialog for the new position is shown.
 * Otherwise callShowCellEvent runs for cell 6.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

//Board slot click listener 6
public class BoardSlot6Listener implements View.OnClickListener {
    public final buizcrt board;

    public BoardSlot6Listener(buizcrt board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getMoveFlag(this.board) == 1) {
            buizcrt.setMoveFlag(this.board, 0);
            buizcrt.setAnimPosition(this.board, 6);
            buizcrt.setPlayerPosition(this.board, 6);
            AnimationHelper.animateIn(buizcrt.getCellButtons(board)[6], 6.0f, buizcrt.getRedPawn(this.board));
            AnimationHelper.animateOut(buizcrt.getCellButtons(board)[6], 6.0f, buizcrt.getRedPawn(this.board));
            buizcrt.callToggleSelection(this.board);
            buizcrt.callShowCellDialog(this.board, buizcrt.getPlayerPosition(this.board));
        } else {
            buizcrt.callShowCellEvent(this.board, 6);
        }
    }
}
