/*
 * Dialog button handler that runs only while the game is not over. It sets the money animation
 * state, then reveals or hides the dice depending on the airport flag, and it cancels the dialog
 * in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class CardFlipDialogListener implements View.OnClickListener {
    public final buizsig game;
    public final AlertDialog dialog;

    public CardFlipDialogListener(buizsig game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(buizsig.getGameOver(game) == 0) {
            buizsig.getMoneyAnimState(game).set(1);
            if(buizsig.getAirportVisited(game) == 1) {
                buizsig.revealDice(game);
            }
            else {
                buizsig.getDialogState(game).set(1);
                buizsig.hideDice(game);
            }
            // The airport flag is reset to 0, so the next click takes the hide branch unless the
            // flag is set to 1 again.
            buizsig.setAirportVisited(game, 0);
        }
        dialog.cancel();
    }
}
