/*
 * Handles a dialog button. When getLastY is 0, it sets the packet count to 1. If no hit was
 * recorded, it also stores a record through setLastSent and resets the game; the hit count is then
 * cleared. The dialog is cancelled in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class SaveRecordClickListener implements View.OnClickListener {
    public final buizjn game;
    public final AlertDialog dialog;

    public SaveRecordClickListener(buizjn game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (buizjn.getLastY(game) == 0) {
            buizjn.getPacketCount(game).set(1);
            if (buizjn.getHitCount(game) == 0) {
                buizjn buizjnVar = game;
                String pendingMessage = buizjn.getPendingMessage(game);
                buizjn buizjnVar2 = game;
                String describeSlot = buizjn.describeSlot(buizjnVar2, buizjn.getRoundCount(buizjnVar2));
                String str = buizjn.getSlotNames(game)[buizjn.getRoundCount(game)];
                String valueOf = String.valueOf(buizjn.getTimeoutMillis(game));
                buizjn buizjnVar3 = game;
                // The record is joined by semicolons in this order: the pending message, n, the
                // description of the round-count slot, the slot name at that index, the timeout
                // value, the description of the player-count slot, then pra.
                buizjn.setLastSent(buizjnVar, (pendingMessage + ";n;" + describeSlot + ";" + str + ";" + valueOf + ";" + buizjn.describeSlot(buizjnVar3, buizjn.getPlayerCount(buizjnVar3))) + ";pra");
                buizjn.setDifficulty(game, 0);
                buizjn.getReadyCount(game).set(1);
                buizjn.resetState(game);
            }
            // This clears the value of 1 that the buy button's click sets, so the next save can
            // build a record again.
            buizjn.setHitCount(game, 0);
        }
        dialog.cancel();
    }
}
