/*
 * Click handler that cancels the given dialog; the buizsig activity passed in is ignored and only
 * the dialog is kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class SignalDialogCancelAltClick implements View.OnClickListener {

    public final AlertDialog dialog;

    public SignalDialogCancelAltClick(buizsig activity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
