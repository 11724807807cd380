/*
 * Handles the confirm button of a buizjn dialog. When getLastY is 0 it either refreshes the view
 * or builds and stores a semicolon-separated message and resets game state; in every case it then
 * closes the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirm dialog button listener for buizjn game
 */
public class ConfirmDialogListener implements View.OnClickListener {
    public final buizjn game;
    public final AlertDialog dialog;

    public ConfirmDialogListener(buizjn game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero value skips all game changes, but the dialog is still cancelled below.
        if (buizjn.getLastY(game) == 0) {
            String message;

            buizjn.getPacketCount(game).set(1);

            if (buizjn.getSelectedIndex(game) == 1) {
                buizjn.updateView(game);
            } else {
                // Fields in order: pending message, n, description of the round slot, name of the
                // round slot, timeout, description of the player-count slot, pra. getRoundCount
                // must be a valid index into getSlotNames.
                message =
                        buizjn.getPendingMessage(game)
                                + ";n;"
                                + buizjn.describeSlot(game, buizjn.getRoundCount(game))
                                + ";"
                                + buizjn.getSlotNames(game)[buizjn.getRoundCount(game)]
                                + ";"
                                + buizjn.getTimeoutMillis(game)
                                + ";"
                                + buizjn.describeSlot(game, buizjn.getPlayerCount(game))
                                + ";pra";
                buizjn.setLastSent(game, message);
                buizjn.setDifficulty(game, 0);
                buizjn.getReadyCount(game).set(1);
                buizjn.resetState(game);
            }
            // The selection goes back to 0 after either branch.
            buizjn.setSelectedIndex(game, 0);
        }
        dialog.cancel();
    }
}
