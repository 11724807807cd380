/*
 * Button handler inside a buizsig AlertDialog: while the game-over value is 0 it sets two state
 * counters to 1 and hides the dice.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class BuizsigDialogClickListener implements View.OnClickListener {
    public final buizsig activity;
    public final AlertDialog dialog;

    public BuizsigDialogClickListener(buizsig activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buizsig.getGameOver(activity) == 0) {
            buizsig.getMoneyAnimState(activity).set(1);
            buizsig.getDialogState(activity).set(1);
            buizsig.hideDice(activity);
        }
        // Outside the check, so the dialog closes even once the game is over.
        dialog.cancel();
    }
}
