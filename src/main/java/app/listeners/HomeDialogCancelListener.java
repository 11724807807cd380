/*
 * Dialog button handler that only cancels the dialog it belongs to. The activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;

import android.content.DialogInterface;

public class HomeDialogCancelListener implements DialogInterface.OnClickListener {
    public HomeDialogCancelListener(buizhome activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
