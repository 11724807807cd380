/*
 * The buizcrt version of the square-jump button, for cell 14. With the move flag at 1 it moves the
 * player there, animates the red pawn and shows the cell dialog; otherwise it only shows cell 14's
 * event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Button click handler for buizcrt game
 */
public class TurnClickListener implements View.OnClickListener {
    public final buizcrt game;

    public TurnClickListener(buizcrt game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared first, so later taps take the event branch until it is set to 1
        // again.
        if (buizcrt.getMoveFlag(game) == 1) {
            buizcrt.setMoveFlag(game, 0);
            buizcrt.setAnimPosition(game, 14);
            buizcrt.setPlayerPosition(game, 14);
            AnimationHelper.fadeIn(buizcrt.getCellButtons(game)[14],
                    6, buizcrt.getRedPawn(game));
            AnimationHelper.fadeOut(buizcrt.getCellButtons(game)[14],
                    6, buizcrt.getRedPawn(game));
            buizcrt.callToggleSelection(game);
            // The dialog reads the position back, so setPlayerPosition must have set it to 14
            // first.
            buizcrt.callShowCellDialog(game, buizcrt.getPlayerPosition(game));
        } else {
            buizcrt.callShowCellEvent(game, 14);
        }
    }
}
