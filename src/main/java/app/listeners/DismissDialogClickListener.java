package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener that dismisses the given dialog.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    /** The dialog instance to dismiss */
    public final AlertDialog dialog;

    /**
     * The activity argument is not kept. Only the dialog is needed.
     */
    public DismissDialogClickListener(buizsig activity, AlertDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // Cancels the dialog passed in, not one tied to the clicked view.
        this.dialog.cancel();
    }
}
