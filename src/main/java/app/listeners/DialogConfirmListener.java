package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

/**
 * DialogConfirmListener: confirmation button of a buizjn dialog.
 * When getLastY is 0, builds and stores the ";"-separated message and resets state;
 * the dialog is always cancelled.
 */
public class DialogConfirmListener implements View.OnClickListener {
    public final buizjn game;
    public final AlertDialog dialog;

    public DialogConfirmListener(buizjn activity, AlertDialog dlg) {
        game = activity;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        if (buizjn.getLastY(game) == 0) {
            buizjn.getPacketCount(game).set(1);
            // The fields, joined by ";", are: pending message, "n", round slot text, round slot
            // name, timeout in ms, player slot text, then "pra". The round count must be a valid
            // index into getSlotNames.
            buizjn.setLastSent(game, buizjn.getPendingMessage(game) + ";n;"
                    + buizjn.describeSlot(game, buizjn.getRoundCount(game)) + ";"
                    + buizjn.getSlotNames(game)[buizjn.getRoundCount(game)] + ";"
                    + String.valueOf(buizjn.getTimeoutMillis(game)) + ";"
                    + buizjn.describeSlot(game, buizjn.getPlayerCount(game)) + ";pra");
            buizjn.setDifficulty(game, 0);
            buizjn.getReadyCount(game).set(1);
            buizjn.resetState(game);
        }
        // The dialog is cancelled in both cases, whatever getLastY returns.
        dialog.cancel();
    }
}
