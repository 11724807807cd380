/*
 * Dialog button handler that just cancels the dialog; the ludosig activity passed in is not
 * stored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.content.DialogInterface;

public class LudoDismissListener implements DialogInterface.OnClickListener {

    public LudoDismissListener(ludosig ludoGameActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
