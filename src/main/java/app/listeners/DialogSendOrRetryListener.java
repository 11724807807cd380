/*
 * Handles a dialog button that, while the game is not over, marks the money as shown and then
 * either rolls the dice again or ends the turn. With the chance flag at 1 it calls
 * callShowDiceRoll. Otherwise it builds the turn message, clears the build, cash and loan
 * permissions, sets sync stage 1 and calls finishTurn. The chance flag is reset afterwards, and
 * the dialog closes on every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.app.AlertDialog;
import android.view.View;

public class DialogSendOrRetryListener implements View.OnClickListener {
    public final buizcrt game;
    public final AlertDialog dialog;

    public DialogSendOrRetryListener(buizcrt game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getGameOver(this.game) == 0) {
            buizcrt.getMoneyShown(this.game).set(1);
            if (buizcrt.getFlagChance(this.game) == 1) {
                buizcrt.callShowDiceRoll(this.game);
            } else {
                // Message format: a;n;<cell code>;<cell name>;<cash>;<dice code>;pra
                buizcrt.setGroupName(game, AnimationHelper.newBuilder("a;n;")
                        .append(buizcrt.callIndexToCode(game, buizcrt.getCellType(game))).append(";")
                        .append(buizcrt.getCellNames(game)[buizcrt.getCellType(game)]).append(";")
                        .append(String.valueOf(buizcrt.getCash(this.game))).append(";")
                        .append(buizcrt.callIndexToCode(game, buizcrt.getDiceIndex(game))).append(";pra").toString());
                buizcrt.setBuildAllowed(game, 0);
                buizcrt.setCashAllowed(this.game, 0);
                buizcrt.setLoanAllowed(this.game, 0);
                buizcrt.getSyncStage(this.game).set(1);
                buizcrt.finishTurn(this.game);
            }
            // Reset after both branches, so another dice roll needs the chance flag set to 1
            // again.
            buizcrt.setFlagChance(game, 0);
        }
        dialog.cancel();
    }
}
