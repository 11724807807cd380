/*
 * Closes the AlertDialog handed to the constructor by cancelling it whenever the view this
 * listener is attached to is clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener
        implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(buizsig game, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
