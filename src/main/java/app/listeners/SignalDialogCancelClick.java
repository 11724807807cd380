/*
 * Click handler that cancels its dialog; the buizsig activity argument is not stored, and the
 * dialog is the only state it holds.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class SignalDialogCancelClick implements View.OnClickListener {

    public final AlertDialog dialog;

    public SignalDialogCancelClick(buizsig activity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
