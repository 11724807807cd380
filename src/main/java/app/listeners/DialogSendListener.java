/*
 * Confirms the end of a turn from a dialog. While the game is not over, it marks the money as
 * shown. When no move is pending, it also builds the turn message, clears the build, cash and loan
 * permissions, sets sync stage 1 and calls finishTurn. The pending-move flag is then cleared, and
 * the dialog is cancelled on every click, game over or not.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.app.AlertDialog;
import android.view.View;

public class DialogSendListener implements View.OnClickListener {
    public final buizcrt game;
    public final AlertDialog dialog;

    public DialogSendListener(buizcrt game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getGameOver(this.game) == 0) {
            buizcrt.getMoneyShown(this.game).set(1);
            if (buizcrt.getPendingMove(this.game) == 0) {
                // Message format: a;n;<cell code>;<cell name>;<cash>;<dice code>;pra
                buizcrt.setGroupName(game, AnimationHelper.newBuilder("a;n;")
                        .append(buizcrt.callIndexToCode(game, buizcrt.getCellType(game))).append(";")
                        .append(buizcrt.getCellNames(game)[buizcrt.getCellType(game)]).append(";")
                        .append(String.valueOf(buizcrt.getCash(this.game))).append(";")
                        .append(buizcrt.callIndexToCode(game, buizcrt.getDiceIndex(game))).append(";pra").toString());
                // Cleared before finishTurn, so finishTurn runs with build, cash and loan already
                // turned off.
                buizcrt.setBuildAllowed(game, 0);
                buizcrt.setCashAllowed(this.game, 0);
                buizcrt.setLoanAllowed(this.game, 0);
                buizcrt.getSyncStage(this.game).set(1);
                buizcrt.finishTurn(this.game);
            }
            // Cleared in both branches, so after a click that met a pending move, the next click
            // sends the message.
            buizcrt.setPendingMove(game, 0);
        }
        dialog.cancel();
    }
}
