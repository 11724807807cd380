/*
 * A game-over value other than 0 skips every state change, so the click then only closes the
 * dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

/*
 * Cancels the dialog, first resuming the money animation and dice state when the game is not over.
 */
public class DialogCancelListener6 implements View.OnClickListener {

    public final buizsig activity;
    public final AlertDialog dialog;

    public DialogCancelListener6(buizsig activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean canContinue = buizsig.getGameOver(activity) == 0;
        if (canContinue) {
            buizsig.getMoneyAnimState(activity).set(1);
            // The dice are hidden and the dialog state set to 1 only when the tick count is
            // already 0; the count is then reset to 0 in both cases.
            if (buizsig.getTickCount(activity) == 0) {
                buizsig.getDialogState(activity).set(1);
                buizsig.hideDice(activity);
            }
            buizsig.setTickCount(activity, 0);
        }
        dialog.cancel();
    }
}
