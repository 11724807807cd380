/*
 * Click handler that cancels one AlertDialog. The buizcrt argument is taken by the constructor but
 * not stored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

// Cancels the given dialog when clicked.
public class DialogDismissListener2 implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener2(buizcrt parent, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
