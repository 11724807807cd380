/*
 * Cancels the given AlertDialog when the view it is attached to is clicked; the activity argument
 * is accepted but not stored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

public class BuizcrtCancelDialogClick implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * Only the dialog is kept, so this listener holds no reference to the activity.
     */
    public BuizcrtCancelDialogClick(buizcrt activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
