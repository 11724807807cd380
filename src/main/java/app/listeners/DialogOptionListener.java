/*
 * Handles one numbered option in a buizcrt dialog. Unless the game is over, it applies the money
 * change for that option, stores a semicolon-separated group name, clears the turn permissions and
 * moves sync to stage 1. It then closes the dialog in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Dialog option listener for buizcrt game
 */
public class DialogOptionListener implements View.OnClickListener {
    public final buizcrt game;
    /**
     * This value goes straight to callShowMoneyChange; the class gives it no other meaning.
     */
    public final int option;
    public final AlertDialog dialog;

    public DialogOptionListener(buizcrt game, int option, AlertDialog dialog) {
        this.game = game;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A nonzero game-over flag skips every change, and only the dialog is closed.
        if (buizcrt.getGameOver(game) == 0) {
            buizcrt.callShowMoneyChange(game, option);
            buizcrt.getMoneyShown(game).set(1);
            // Group name format: a;n;, the code of the cell type, that cell's entry from
            // getCellCodes, cash as decimal text, the code of the dice index, then ;pra.
            // getCellType must be a valid index into getCellCodes.
            buizcrt.setGroupName(game, AnimationHelper.newBuilder("a;n;")
                    .append(buizcrt.callIndexToCode(game,
                            buizcrt.getCellType(game)))
                    .append(";")
                    .append(buizcrt.getCellCodes(game)[buizcrt.getCellType(game)])
                    .append(";")
                    .append(String.valueOf(buizcrt.getCash(game)))
                    .append(";")
                    .append(buizcrt.callIndexToCode(game,
                            buizcrt.getDiceIndex(game))).append(";pra").toString());
            // Build, cash and loan permissions are all cleared before sync stage 1 is set and the
            // turn ends.
            buizcrt.setBuildAllowed(game, 0);
            buizcrt.setCashAllowed(game, 0);
            buizcrt.setLoanAllowed(game, 0);
            buizcrt.getSyncStage(game).set(1);
            buizcrt.hideDiceViews(game);
        }
        dialog.cancel();
    }
}
