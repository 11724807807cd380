/*
 * Cancels the given AlertDialog when the view it is attached to is clicked; the activity argument
 * is accepted and ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class BuizjnCancelDialogClickTwo implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * The activity parameter is dropped, so this listener references only the dialog.
     */
    public BuizjnCancelDialogClickTwo(buizjn activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
