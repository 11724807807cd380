package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Confirm button of a dialog. While the game is running it builds the
 * move message, resets the allowed actions and queues the message;
 * the dialog is closed in every case.
 */
public class BetConfirmListener implements View.OnClickListener {

    public final buizcrt board;
    public final AlertDialog dialog;

    public BetConfirmListener(buizcrt board, AlertDialog dialog) {
        this.board = board;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only while getGameOver is 0; otherwise the click just closes the dialog.
        if (buizcrt.getGameOver(board)==0) {
            // Fields are joined with ';' and end in "pra". The getCellType index is used both for
            // callIndexToCode and for getCellCodes.
            buizcrt.setGroupName(board,AnimationHelper.newMessage("a;n;")+buizcrt.callIndexToCode(board,buizcrt.getCellType(board))+ ";" +buizcrt.getCellCodes(board)[buizcrt.getCellType(board)]+";"+String.valueOf(buizcrt.getCash(board))+";"+buizcrt.callIndexToCode(board,buizcrt.getDiceIndex(board))+";"+"pra");
            // All three allowances drop to 0 before the sync stage is set and the view refreshed.
            buizcrt.setBuildAllowed(board,0);
            buizcrt.setCashAllowed(board,0);
            buizcrt.setLoanAllowed(board,0);
            buizcrt.getSyncStage(board).set(1);
            buizcrt.refreshView(board);
        }
        dialog.cancel();
    }
}
