/*
 * Confirm handler for buizjn. When the lock state is 0, it sets the send flag, sends a
 * semicolon-separated message for the move, resets the selection to 0, sets the wait flag and
 * calls nextTurn. The dialog is cancelled on every click, even when the lock blocks the move.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class GameConfirmClick implements View.OnClickListener {

    public final buizjn game;
    public final AlertDialog dialog;

    public GameConfirmClick(buizjn activity, AlertDialog alertDialog) {
        this.game = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (buizjn.getLockState(game) == 0) {
            buizjn.getSendFlag(game).set(1);
            buizjn receiver = game;
            // Order of the message is player id, n, current position text, current slot owner,
            // balance and target position text, then pra; e.g. player c with balance 300 gives
            // c;n;P;O;300;T;pra, with P, O and T being the looked-up texts.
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
