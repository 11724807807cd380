/*
 * Cancels the dialog given at construction on every click of the view it is attached to; nothing
 * else is changed.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

/** Button that closes its dialog. */
public class NoticeDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public NoticeDismissListener(buizsig game, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
