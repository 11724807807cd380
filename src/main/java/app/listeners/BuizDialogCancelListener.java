/*
 * View click handler that cancels the AlertDialog passed to its constructor on every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

public class BuizDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public BuizDialogCancelListener(buizcrt activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancelling, unlike dismissing, also triggers any cancel listener registered on the
        // dialog.
        dialog.cancel();
    }
}
