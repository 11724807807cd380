/*
 * Cancels the dialog and, while the game is not over, stores a semicolon-separated message and
 * turns off building, cash and loan actions. The message starts "a;n;" and is followed by the code
 * for the cell type, the cell code at that index, the cash amount and the code for the dice index.
 * It ends with ";pra".
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

import app.helpers.AnimationHelper;

public class RentPlotCloseListener implements View.OnClickListener {
    public final buizcrt activity;
    public final AlertDialog dialog;

    public RentPlotCloseListener(buizcrt activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(buizcrt.getGameOver(activity) == 0) {

            buizcrt.getMoneyShown(activity).set(1);
            buizcrt.setGroupName(activity, AnimationHelper.startBuilder("a;n;").append(buizcrt.callIndexToCode(activity, buizcrt.getCellType(activity))).append(";")
                    .append(buizcrt.getCellCodes(activity)[buizcrt.getCellType(activity)]).append(";").append(String.valueOf(buizcrt.getCash(activity))).append(";")
                    .append(buizcrt.callIndexToCode(activity, buizcrt.getDiceIndex(activity))).append(";pra").toString());

            buizcrt.setBuildAllowed(activity, 0);
            buizcrt.setCashAllowed(activity, 0);
            buizcrt.setLoanAllowed(activity, 0);
            // The sync stage is set to 1 before updateDisplay, so the refresh sees the new stage
            // and the locked actions.
            buizcrt.getSyncStage(activity).set(1);
            buizcrt.updateDisplay(activity);

        }
        // The dialog is cancelled whether or not the game is over.
        dialog.cancel();
    }
}
