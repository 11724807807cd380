/*
 * Dialog button handler that cancels the dialog. The inoroutcrt passed to the constructor is
 * ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

import android.content.DialogInterface;

public class DismissDialogListener4 implements DialogInterface.OnClickListener {

    public DismissDialogListener4(inoroutcrt inoroutcrt) {
    }


    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

    }
}
