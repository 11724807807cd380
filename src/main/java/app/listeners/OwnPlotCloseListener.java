/*
 * Closes the dialog on click. If the game is not over, it first packs the current cell and cash
 * into a group name and resets the turn allowances.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.app.AlertDialog;
import android.view.View;

public class OwnPlotCloseListener
        implements View.OnClickListener {
    public final buizcrt game;
    public final AlertDialog dialog;

    public OwnPlotCloseListener(buizcrt game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getGameOver(game) == 0) {
            buizcrt.getMoneyShown(game).set(1);
            // Builds "a;n;" + code of the cell type + ";" + that cell's label + ";" + cash + ";" +
            // code of the dice index + ";pra", with both codes from callIndexToCode.
            buizcrt.setGroupName(game, "a;n;"
                    + buizcrt.callIndexToCode(game, buizcrt.getCellType(game))
                    + ";" + buizcrt.getCellLabels(game)[buizcrt.getCellType(game)] + ";"
                    + String.valueOf(buizcrt.getCash(game)) + ";"
                    + buizcrt.callIndexToCode(game, buizcrt.getDiceIndex(game)) + ";pra");
            // The allowances are zeroed and the sync stage set to 1 before refreshDisplay, so the
            // redraw sees them.
            buizcrt.setBuildAllowed(game, 0);
            buizcrt.setCashAllowed(game, 0);
            buizcrt.setLoanAllowed(game, 0);
            buizcrt.getSyncStage(game).set(1);

            buizcrt.refreshDisplay(game);
        }
        dialog.cancel();
    }
}
