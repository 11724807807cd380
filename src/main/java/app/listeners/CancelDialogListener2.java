/*
 * Dialog button handler that only cancels the dialog it belongs to. The activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public CancelDialogListener2(snkldrjn activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
