/*
 * When buizjn.getLastY is 0, a click builds a semicolon-separated record into lastSent, zeroes the
 * difficulty, sets two shared counters to 1 and calls resetState. The dialog is cancelled whether
 * or not that branch runs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class SaveDialogClickListener implements View.OnClickListener {
    public final buizjn game;
    public final AlertDialog dialog;

    public SaveDialogClickListener(buizjn activity, AlertDialog alertDialog) {
        this.game = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (buizjn.getLastY(this.game) == 0) {
            buizjn.getPacketCount(this.game).set(1);
            // The fields in order are the pending message, n, the slot description and slot name
            // at the round count, the timeout, the slot description at the player count, and pra.
            buizjn.setLastSent(this.game, buizjn.getPendingMessage(this.game) + ";n;" + buizjn.describeSlot(this.game, buizjn.getRoundCount(this.game)) + ";" + buizjn.getSlotNames(this.game)[buizjn.getRoundCount(this.game)] + ";" + String.valueOf(buizjn.getTimeoutMillis(this.game)) + ";" + buizjn.describeSlot(this.game, buizjn.getPlayerCount(this.game)) + ";pra");
            buizjn.setDifficulty(this.game, 0);
            buizjn.getReadyCount(this.game).set(1);
            buizjn.resetState(this.game);
        }
        this.dialog.cancel();
    }
}
