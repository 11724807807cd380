/*
 * Confirm handler for a dialog. If the game-over value is 0, it builds a semicolon-separated
 * message, stores it through setGroupName, sets the money-shown and sync-stage flags, zeroes the
 * build, cash and loan permissions and refreshes the dice views. The dialog is cancelled in every
 * case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

import app.helpers.AnimationHelper;

public class DialogConfirmClickListener implements View.OnClickListener {
    public final buizcrt owner;
    public final AlertDialog dialog;

    public DialogConfirmClickListener(buizcrt buizcrt, AlertDialog dialog) {
        this.owner = buizcrt;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (buizcrt.getGameOver(this.owner) == 0) {
            buizcrt.getMoneyShown(this.owner).set(1);
            buizcrt owner2 = this.owner;
            // Message layout: a;n;cell-type code;cell name;cash;dice code;pra. With cash 1500,
            // that field reads "1500".
            StringBuilder a = AnimationHelper.newBuilder("a;n;");
            a.append(buizcrt.callIndexToCode(this.owner, buizcrt.getCellType(owner2)));
            a.append(";");
            a.append(buizcrt.getCellNames(owner2)[buizcrt.getCellType(this.owner)]);
            a.append(";");
            a.append(String.valueOf(buizcrt.getCash(this.owner)));
            a.append(";");
            a.append(buizcrt.callIndexToCode(this.owner, buizcrt.getDiceIndex(this.owner)));
            a.append(";pra");
            buizcrt.setGroupName(owner2, a.toString());
            // All three permissions are cleared before sync stage 1 is set.
            buizcrt.setBuildAllowed(this.owner, 0);
            buizcrt.setCashAllowed(this.owner, 0);
            buizcrt.setLoanAllowed(this.owner, 0);
            buizcrt.getSyncStage(this.owner).set(1);
            buizcrt.updateDiceViews(this.owner);
        }
        // Outside the if, so the dialog also closes when the game is over.
        this.dialog.cancel();
    }
}
