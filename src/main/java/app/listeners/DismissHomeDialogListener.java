/*
 * Dialog button handler that cancels the dialog. The setcardshome passed to the constructor is
 * ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;

import android.content.DialogInterface;

public class DismissHomeDialogListener implements DialogInterface.OnClickListener {

    public DismissHomeDialogListener(setcardshome setcardshome) {
    }


    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

    }
}
