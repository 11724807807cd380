/*
 * Dialog button handler that cancels the dialog it was clicked in. The buizjn constructor argument
 * is not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.content.DialogInterface;

// DIALOG CANCEL OPTION ///////////////////////////////
public class DialogCancelListener2 implements DialogInterface.OnClickListener {

    public DialogCancelListener2(buizjn ludo){}

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
