/*
 * Cancels the AlertDialog it was built with on each click; the constructor accepts a buizjn owner
 * but keeps nothing from it.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogCloseClickListener(buizjn owner, AlertDialog dialog) {this.dialog = dialog;}

    @Override public void onClick(View v) {
        dialog.cancel();
    }
}
