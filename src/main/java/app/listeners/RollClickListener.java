/*
 * Handles a click for cell 15. If the move flag is 1, it clears the flag, sets both the animation
 * and player positions to 15, aligns the red pawn to cell button 15 with offset 6 on each axis,
 * toggles the selection and shows the dialog for the player's cell. Otherwise it only shows the
 * cell event for 15.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

public class RollClickListener implements View.OnClickListener {
    public final buizcrt owner;

    public RollClickListener(buizcrt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (buizcrt.getMoveFlag(this.owner) == 1) {
            // Clearing the flag first means a second click takes the callShowCellEvent path.
            buizcrt.setMoveFlag(this.owner, 0);
            buizcrt.setAnimPosition(this.owner, 15);
            buizcrt.setPlayerPosition(this.owner, 15);
            AnimationHelper.alignPawnX(buizcrt.getCellButtons(this.owner)[15], 6.0f, buizcrt.getRedPawn(this.owner));
            AnimationHelper.alignPawnY(buizcrt.getCellButtons(this.owner)[15], 6.0f, buizcrt.getRedPawn(this.owner));
            buizcrt.callToggleSelection(this.owner);
            buizcrt owner2 = this.owner;
            // Reads the position just set, so this shows cell 15's dialog.
            buizcrt.callShowCellDialog(owner2, buizcrt.getPlayerPosition(owner2));
            return;
        }
        buizcrt.callShowCellEvent(this.owner, 15);
    }
}
