/*
 * Dialog button handler that, unless the game is over, builds a semicolon-separated status string
 * and stores it with setGroupName. It then clears the build, cash and loan permissions, sets the
 * sync stage to 1 and calls beginRound. The dialog is cancelled in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

public class RentBusinessCloseListener implements View.OnClickListener {

    public final buizcrt bankActivity;
    public final AlertDialog dialog;

    public RentBusinessCloseListener(buizcrt bankActivity, AlertDialog dialog) {
        this.bankActivity = bankActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getGameOver(bankActivity) == 0) {
            // The money-shown counter is set before the message is built and the round begins.
            buizcrt.getMoneyShown(bankActivity).set(1);
            // The fields run "a", "n", cell code, owner entry, cash, dice code, "pra"; with cash
            // 300 the fifth field reads 300. The cell type indexes the owners array.
            buizcrt.setGroupName(bankActivity, "a;n;"
                    + buizcrt.callIndexToCode(bankActivity, buizcrt.getCellType(bankActivity))
                    + ";"
                    + buizcrt.getCellOwners(bankActivity)[buizcrt.getCellType(bankActivity)]
                    + ";"
                    + String.valueOf(buizcrt.getCash(bankActivity))
                    + ";"
                    + buizcrt.callIndexToCode(bankActivity, buizcrt.getDiceIndex(bankActivity))
                    + ";pra");
            buizcrt.setBuildAllowed(bankActivity, 0);
            buizcrt.setCashAllowed(bankActivity, 0);
            buizcrt.setLoanAllowed(bankActivity, 0);
            buizcrt.getSyncStage(bankActivity).set(1);
            // beginRound is called last, after the permissions and sync stage have been reset.
            buizcrt.beginRound(bankActivity);
        }
        this.dialog.cancel();
    }
}
