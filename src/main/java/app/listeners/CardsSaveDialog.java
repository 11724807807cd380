/*
 * When getLastY is 0, builds and stores a message and resets the game; the dialog is cancelled
 * either way.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class CardsSaveDialog implements View.OnClickListener {

    public final buizjn game;
    public final AlertDialog dialog;

    public CardsSaveDialog(buizjn buizjnVar, AlertDialog alertDialog) {
        game = buizjnVar;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        if (buizjn.getLastY(game) == 0) {
            // Seven fields joined by semicolons, in order: pending message, literal n,
            // describeSlot of the round count, the slot name at that index, the timeout in
            // milliseconds, describeSlot of the player count, and literal pra.
            buizjn.setLastSent(game, buizjn.getPendingMessage(game)
                    + ";n;" + buizjn.describeSlot(game, buizjn.getRoundCount(game)) + ";" + buizjn.getSlotNames(game)[buizjn.getRoundCount(game)] + ";" + String.valueOf(buizjn.getTimeoutMillis(game)) + ";" + buizjn.describeSlot(game, buizjn.getPlayerCount(game)) + ";pra");

            buizjn.setDifficulty(game, 0);
            buizjn.getReadyCount(game).set(1);
            buizjn.resetState(game);
        }

        dialog.cancel();
    }
}
