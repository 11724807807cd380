/*
 * Cancels the dialog on every click. Before that, and only while game over is 0, it sets the money
 * animation state and the dialog state to 1 and hides the dice, so after game over the click only
 * closes the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class BizSigConfirmClickListener implements View.OnClickListener {

    public final buizsig    owner;
    public final AlertDialog dialog;

    public BizSigConfirmClickListener(buizsig owner, AlertDialog dialog) {
        this.owner  = owner;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        if (buizsig.getGameOver(owner) == 0) {
            buizsig.getMoneyAnimState(owner).set(1);
            buizsig.getDialogState(owner).set(1);
            buizsig.hideDice(owner);
        }
        dialog.cancel();
    }
}
