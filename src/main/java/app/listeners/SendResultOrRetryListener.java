package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener that sends the local player's current state and closes the dialog.
 */
public class SendResultOrRetryListener implements View.OnClickListener {

    /** Reference to the main activity */
    public final buizcrt owner;

    /** The dialog to be dismissed after the action */
    public final AlertDialog dialog;

    public SendResultOrRetryListener(buizcrt activity, AlertDialog dialog2) {
        this.owner = activity;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // Only allowed if game is still running
        if (buizcrt.getGameOver(owner) == 0) {
            buizcrt.getMoneyShown(owner).set(1);

            // Compile data string
            String mess = "a;n;"
                    + buizcrt.callIndexToCode(owner, buizcrt.getCellType(owner))
                    + ";" + buizcrt.getCellNames(owner)[buizcrt.getCellType(owner)]
                    + ";" + String.valueOf(buizcrt.getCash(owner))
                    + ";" + buizcrt.callIndexToCode(owner, buizcrt.getDiceIndex(owner)) + ";"
                    + "pra";

            buizcrt.setGroupName(owner, mess);

            // Building, cash and loan actions are all switched off once the state has been sent.
            buizcrt.setBuildAllowed(owner, 0);
            buizcrt.setCashAllowed(owner, 0);
            buizcrt.setLoanAllowed(owner, 0);
            buizcrt.getSyncStage(owner).set(1);

            buizcrt.refreshCells(owner);
        }
        // The dialog is closed whether or not anything was sent.
        dialog.cancel();
    }
}
