/*
 * Dialog button handler that only cancels the dialog. The activity passed to the constructor is
 * not stored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(snkldrcrt activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
