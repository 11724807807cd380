/*
 * Cancels the dialog whichever of its buttons was pressed.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;

import android.content.DialogInterface;

public class DialogCancelListener3 implements DialogInterface.OnClickListener {
    public DialogCancelListener3(snkldrhome snkldrhome) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
