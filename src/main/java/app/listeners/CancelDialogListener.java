/*
 * Dialog button handler that cancels the dialog whichever button was pressed; the inoroutjn
 * activity passed in is not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener{
    public CancelDialogListener(inoroutjn activity) {
        // Nothing to do here
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
