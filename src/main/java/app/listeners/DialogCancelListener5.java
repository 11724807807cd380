/*
 * Dialog button handler that cancels the dialog delivering the click, whichever button index
 * arrives in which.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.content.DialogInterface;

public class DialogCancelListener5 implements DialogInterface.OnClickListener {
    public DialogCancelListener5(inoroutjn activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
