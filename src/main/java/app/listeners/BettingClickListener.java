package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.view.View;

/**
 * BettingClickListener: click on board cell 16 in buizcrt.
 * When moveFlag == 1, moves the red pawn to cell 16 and shows that cell's dialog.
 * Otherwise shows the cell's event.
 */
public class BettingClickListener implements View.OnClickListener {
    public final buizcrt game;

    public BettingClickListener(buizcrt activity) { game = activity; }

    @Override
    public void onClick(View v) {
        if (buizcrt.getMoveFlag(game) == 1) {
            // The flag is cleared before the move, so a second click shows the cell event instead
            // of moving again.
            buizcrt.setMoveFlag(game, 0);
            buizcrt.setAnimPosition(game, 16);
            buizcrt.setPlayerPosition(game, 16);
            AnimationHelper.slideIn(buizcrt.getCellButtons(game)[16], 6.0f, buizcrt.getRedPawn(game));
            AnimationHelper.slideOut(buizcrt.getCellButtons(game)[16], 6.0f, buizcrt.getRedPawn(game));
            buizcrt.callToggleSelection(game);
            // Reads the position just set, so the dialog is always for cell 16.
            buizcrt.callShowCellDialog(game, buizcrt.getPlayerPosition(game));
        } else {
            buizcrt.callShowCellEvent(game, 16);
        }
    }
}
