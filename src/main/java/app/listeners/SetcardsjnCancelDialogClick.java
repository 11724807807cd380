/*
 * Dialog button listener that only cancels the dialog it belongs to; the setcardsjn activity
 * argument is ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.content.DialogInterface;

public class SetcardsjnCancelDialogClick implements DialogInterface.OnClickListener {
    public SetcardsjnCancelDialogClick(setcardsjn activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
