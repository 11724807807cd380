/*
 * Confirm handler for buizcrt. When the lock state is 0, it sets the send flag, sends a move
 * message as player a, and resets the selection, selected amount and selected state to 0. It then
 * sets the wait flag and calls nextTurn. The dialog closes on every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.app.AlertDialog;
import android.view.View;

public class GameSessionConfirmClick implements View.OnClickListener {

    public final buizcrt game;
    public final AlertDialog dialog;

    public GameSessionConfirmClick(buizcrt activity, AlertDialog alertDialog) {
        this.game = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (buizcrt.getLockState(game) == 0) {
            buizcrt.getSendFlag(game).set(1);
            buizcrt receiver = game;
            // Starts from AnimationHelper.newBuilder with the fixed prefix a;n;. Then come the
            // current position text, the owner of the current slot, the balance and the target
            // position text, and the message ends with ;pra.
            StringBuilder sb = AnimationHelper.newBuilder("a;n;");
            buizcrt indexSource = game;
            sb.append(buizcrt.positionText(indexSource, buizcrt.getCurrentIndex(indexSource)));
            sb.append(";");
            sb.append(buizcrt.getOwners(game)[buizcrt.getCurrentIndex(game)]);
            sb.append(";");
            sb.append(String.valueOf(buizcrt.getBalance(game)));
            sb.append(";");
            buizcrt targetSource = game;
            sb.append(buizcrt.positionText(targetSource, buizcrt.getTargetIndex(targetSource)));
            sb.append(";pra");
            buizcrt.sendMessage(receiver, sb.toString());
            buizcrt.setSelection(game, 0);
            buizcrt.setSelectedAmount(game, 0);
            buizcrt.setSelectedState(game, 0);
            buizcrt.getWaitFlag(game).set(1);
            buizcrt.nextTurn(game);
        }
        dialog.cancel();
    }
}
