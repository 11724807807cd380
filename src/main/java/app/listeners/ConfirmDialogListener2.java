/*
 * Confirms a dialog in a buizcrt game. While getGameOver reads 0, it builds a semicolon-separated
 * message and stores it with setGroupName. It then turns off the build, cash and loan permissions,
 * sets the sync stage to 1 and refreshes the dice views. The dialog is cancelled in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmDialogListener2 implements View.OnClickListener {
    public final buizcrt board;
    public final AlertDialog dialog;

    public ConfirmDialogListener2(buizcrt board, AlertDialog dialog) {
        this.board = board;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getGameOver(this.board) == 0) {
            StringBuilder sendBuilder = new StringBuilder();
            // The message layout is "a;n;<code of cell type>;<cell code at that type>;<cash>;<code
            // of dice index>;pra".
            sendBuilder.append("a;n;");
            sendBuilder.append(buizcrt.callIndexToCode(this.board, buizcrt.getCellType(this.board)));
            sendBuilder.append(";");
            sendBuilder.append(buizcrt.getCellCodes(this.board)[buizcrt.getCellType(this.board)]);
            sendBuilder.append(";");
            sendBuilder.append(String.valueOf(buizcrt.getCash(this.board)));
            sendBuilder.append(";");
            sendBuilder.append(buizcrt.callIndexToCode(this.board, buizcrt.getDiceIndex(this.board)));
            sendBuilder.append(";pra");
            buizcrt.setGroupName(this.board, sendBuilder.toString());
            buizcrt.setBuildAllowed(this.board, 0);
            buizcrt.setCashAllowed(this.board, 0);
            buizcrt.setLoanAllowed(this.board, 0);
            buizcrt.getSyncStage(board).set(1);
            buizcrt.refreshDiceViews(this.board);
        }

        // This runs after a finished game too, so the button always closes the dialog.
        dialog.cancel();
    }
}
