/*
 * Dialog button handler that just cancels the dialog; the ludojn constructor argument is ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.content.DialogInterface;

public class LudoDialogNoop implements DialogInterface.OnClickListener {

    public LudoDialogNoop(ludojn activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
