/*
 * Cancels the given AlertDialog when the view it is attached to is clicked; the activity argument
 * is not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class BuizjnCancelDialogClick implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * Only the dialog is stored, so the listener holds no reference to the buizjn activity.
     */
    public BuizjnCancelDialogClick(buizjn activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
