/*
 * Dialog button handler that only cancels the dialog; the inoutsig constructor argument is neither
 * stored nor used.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoutsig;

import android.content.DialogInterface;

public class InOutDialogNoop implements DialogInterface.OnClickListener {

    public InOutDialogNoop(inoutsig inoutsigVar) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
