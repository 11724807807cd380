/*
 * Handles a click on board cell 34. When the move flag is 1, it clears the flag, puts the red pawn
 * on cell 34 in both the animation and player positions, aligns the pawn to that cell's button and
 * opens the cell dialog. Otherwise it only shows the cell event for 34.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class CrtGameClickListener implements View.OnClickListener {

    public final buizcrt crtGame;

    public CrtGameClickListener(buizcrt crtGame) {
        this.crtGame = crtGame;
    }

    @Override
    public void onClick(View view) {

        if (buizcrt.getMoveFlag(crtGame) == 1) {
            buizcrt.setMoveFlag(crtGame, 0);
            buizcrt.setAnimPosition(crtGame,34);
            buizcrt.setPlayerPosition(crtGame, 34);
            ImageView pawn;
            pawn = buizcrt.getRedPawn(crtGame);
            // The pawn is lined up with button 34 on X and then Y, with the same 6.0F offset on
            // each axis.
            AnimationHelper.alignPawnX(buizcrt.getCellButtons(crtGame)[34],6.0F,pawn);
            pawn = buizcrt.getRedPawn(crtGame);
            AnimationHelper.alignPawnY(buizcrt.getCellButtons(crtGame)[34],6.0F,pawn);
            buizcrt.callToggleSelection(crtGame);
            // The player position was just set to 34, so the dialog opens for cell 34.
            buizcrt.callShowCellDialog(crtGame, buizcrt.getPlayerPosition(crtGame));

        } else {
            int position = 34;
            buizcrt.callShowCellEvent(crtGame, position);
        }
    }
}
