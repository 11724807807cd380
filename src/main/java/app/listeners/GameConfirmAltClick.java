/*
 * Dialog confirm handler for buizjn. Only when the lock state is 0 does it set the send flag, send
 * one semicolon-separated move message, clear the selection, set the wait flag and advance the
 * turn. The dialog is cancelled whether or not the lock allowed the move.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class GameConfirmAltClick implements View.OnClickListener {

    public final buizjn game;
    public final AlertDialog dialog;

    public GameConfirmAltClick(buizjn activity, AlertDialog alertDialog) {
        this.game = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (buizjn.getLockState(game) == 0) {
            buizjn.getSendFlag(game).set(1);
            buizjn receiver = game;
            // Fields in order are player id, n, current position text, owner of the current slot,
            // balance and target position text, followed by pra; e.g. player b with balance 500
            // gives b;n;P;O;500;T;pra, where P, O and T are the three looked-up texts.
            StringBuilder sb = new StringBuilder();
            sb.append(buizjn.getPlayerId(game));
            sb.append(";n;");
            buizjn indexSource = game;
            sb.append(buizjn.positionText(indexSource, buizjn.getCurrentIndex(indexSource)));
            sb.append(";");
            sb.append(buizjn.getOwners(game)[buizjn.getCurrentIndex(game)]);
            sb.append(";");
            sb.append(String.valueOf(buizjn.getBalance(game)));
            sb.append(";");
            buizjn targetSource = game;
            sb.append(buizjn.positionText(targetSource, buizjn.getTargetIndex(targetSource)));
            sb.append(";pra");
            buizjn.sendMessage(receiver, sb.toString());
            buizjn.setSelection(game, 0);
            buizjn.getWaitFlag(game).set(1);
            buizjn.nextTurn(game);
        }
        dialog.cancel();
    }
}
