/*
 * Dialog button handler whose only effect is to cancel the dialog; it keeps no ludojn reference.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.content.DialogInterface;

public class LudoDialogNoopTwo implements DialogInterface.OnClickListener {

    public LudoDialogNoopTwo(ludojn activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
