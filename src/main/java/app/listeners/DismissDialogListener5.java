/*
 * Cancels the dialog on any button press. The activity passed to the constructor is not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.content.DialogInterface;

public class DismissDialogListener5 implements DialogInterface.OnClickListener {
    public DismissDialogListener5(ludocrt activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
