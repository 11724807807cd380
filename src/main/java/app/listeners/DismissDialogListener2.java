/*
 * Dialog button handler that only cancels the dialog it was clicked in; the owner passed to the
 * constructor is not used.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.content.DialogInterface;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public DismissDialogListener2(buizcrt owner) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

    }
}
