/*
 * Close-button handler for a buizsig alert dialog. While the game-over value is 0, it sets the
 * money-animation state and the dialog state to 1 and hides the dice; after that check it cancels
 * the dialog either way.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class SigCloseListener implements View.OnClickListener {
    public final buizsig buizsig;
    public final AlertDialog alertDialog;
    public SigCloseListener(buizsig buizsig, AlertDialog alertDialog) {
        this.buizsig = buizsig;
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(View v) {
        if (buizsig.getGameOver(buizsig) == 0) {
            buizsig.getMoneyAnimState(buizsig).set(1);
            buizsig.getDialogState(buizsig).set(1);
            buizsig.hideDice(buizsig);
        }
        alertDialog.cancel();
    }
}
