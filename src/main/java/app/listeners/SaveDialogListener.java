/*
 * Dialog button handler for a buizjn game. When cash is 0, it records the chosen slot index,
 * builds an outgoing message and resets game state. The dialog is cancelled in either case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class SaveDialogListener implements View.OnClickListener {
    public final buizjn game;
    public final int index;
    public final AlertDialog dialog;

    public SaveDialogListener(buizjn game, int index, AlertDialog dialog) {
        this.game = game;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (buizjn.getCash(game) == 0) {
            buizjn.setRollEnabled(game, index);
            buizjn.getNetWorth(game).set(1);
            // The message is semicolon-separated: the pending message, the literal n, describeSlot
            // of the round count, the slot name at that index, timeoutMillis, describeSlot of the
            // player count, and the trailer pra.
            buizjn.setLastSent(game, buizjn.getPendingMessage(game) + ";n;" + buizjn.describeSlot(game, buizjn.getRoundCount(game)) + ";" + buizjn.getSlotNames(game)[buizjn.getRoundCount(game)] + ";" + String.valueOf(buizjn.getTimeoutMillis(game)) + ";" + buizjn.describeSlot(game, buizjn.getPlayerCount(game)) + ";pra");
            buizjn.setDifficulty(game, 0);
            buizjn.getReadyCount(game).set(1);
            // resetState runs last, after the message and both flags are set.
            buizjn.resetState(game);
        }
        dialog.cancel();
    }
}
