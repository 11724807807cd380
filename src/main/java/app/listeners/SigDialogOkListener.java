/*
 * Handles OK in a dialog for square index. While the game is not over, it shows the money change,
 * sets both animation and dialog states to 1, and hides the dice.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class SigDialogOkListener implements View.OnClickListener {

    public final int index;
    public final buizsig game;
    public final AlertDialog dialog;

    public SigDialogOkListener(buizsig game, int index, AlertDialog dialog) {
        this.game = game;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (buizsig.getGameOver(game) == 0) {
            buizsig.showMoneyChange(game, index);
            buizsig.getMoneyAnimState(game).set(1);
            buizsig.getDialogState(game).set(1);
            buizsig.hideDice(game);
        }

        // The dialog is cancelled whether or not the game is over.
        dialog.cancel();
    }
}
