/*
 * Implements DialogInterface.OnClickListener, so it is set as a dialog button handler, not a view
 * handler.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.content.DialogInterface;

// Dialog "Cancel" button.
public class BuizSigDialogCancelListener implements DialogInterface.OnClickListener {
    public BuizSigDialogCancelListener(buizsig activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog comes from the callback, so one instance can serve any dialog; which is not
        // read.
        dialog.cancel();
    }
}
