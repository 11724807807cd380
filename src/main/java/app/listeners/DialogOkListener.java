/*
 * Click handler that always cancels its AlertDialog; only while buizsig's game-over value is 0
 * does it first set the dialog state to 1 and hide the dice.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class DialogOkListener implements View.OnClickListener {
    public final buizsig owner;
    public final AlertDialog dialog;

    public DialogOkListener(buizsig activity, AlertDialog d) {
        owner = activity;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        if ((buizsig.getGameOver(owner) == 0)) {
            buizsig.getDialogState(owner).set(1);
            buizsig.hideDice(owner);
        }
        dialog.cancel();
    }
}
