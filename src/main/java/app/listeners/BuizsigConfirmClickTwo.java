/*
 * On confirm, sets the stop and exit flags and calls exitGame when the exit state is still 0, then
 * always cancels the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class BuizsigConfirmClickTwo implements View.OnClickListener {
    public final buizsig activity;
    public final AlertDialog dialog;

    public BuizsigConfirmClickTwo(buizsig activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With any nonzero exit state only the dialog is closed, so a second confirm cannot start
        // a second exit.
        if (buizsig.getExitState(activity) == 0) {
            buizsig.getStopFlag(activity).set(1);
            buizsig.getExitFlag(activity).set(1);
            buizsig.exitGame(activity);
        }
        dialog.cancel();
    }
}
