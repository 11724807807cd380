/*
 * Click handler for cell 12. When the move flag is 1, it clears the flag, sets the animation and
 * player positions to 12, plays the red pawn's in and out animations on that cell, toggles the
 * selection and shows the cell's dialog. Otherwise it shows the cell's event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

public class Slot12ClickListener implements View.OnClickListener {
    public final buizcrt game;

    public Slot12ClickListener(buizcrt game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getMoveFlag(game) == 1) {
            // Clearing the flag first means a second tap shows the cell's event instead of moving
            // again.
            buizcrt.setMoveFlag(game, 0);
            buizcrt.setAnimPosition(game, 12);
            buizcrt.setPlayerPosition(game, 12);

            AnimationHelper.animateIn(buizcrt.getCellButtons(game)[12], 6.0F, buizcrt.getRedPawn(game));
            AnimationHelper.animateOut(buizcrt.getCellButtons(game)[12], 6.0F, buizcrt.getRedPawn(game));
            buizcrt.callToggleSelection(game);
            buizcrt.callShowCellDialog(game, buizcrt.getPlayerPosition(game));
        } else {
            buizcrt.callShowCellEvent(game, 12);
        }
    }
}
