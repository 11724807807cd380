/*
 * Handles a click on cell 29 with the same one-shot move flag. When the flag is 1, it clears the
 * flag and sets the animation and player positions to 29. It aligns the red pawn with cell button
 * 29 on both axes, toggles selection and shows the dialog for the new position. Otherwise it only
 * shows the cell event for 29.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class DealClickListener2 implements View.OnClickListener {
    public final buizcrt activity;

    public DealClickListener2(buizcrt buizcrt) {
        this.activity = buizcrt;
    }


    @Override
    public void onClick(View view) {
        if (buizcrt.getMoveFlag(activity)==1) {
            buizcrt.setMoveFlag(activity, 0);
            buizcrt.setAnimPosition(activity, 29);
            // Both positions become 29, so the dialog call below reads 29 back.
            buizcrt.setPlayerPosition(activity, 29);
            ImageView redPawn = buizcrt.getRedPawn(activity);
            AnimationHelper.alignX(buizcrt.getCellButtons(activity)[29], 6.0f, redPawn);
            ImageView redPawnView = buizcrt.getRedPawn(activity);
            AnimationHelper.alignY(buizcrt.getCellButtons(activity)[29], 6.0f, redPawnView);
            buizcrt.callToggleSelection(activity);
            buizcrt.callShowCellDialog(activity, buizcrt.getPlayerPosition(activity));
            // Returns so the cell event below is not also shown after a move.
            return;
        }
        buizcrt.callShowCellEvent(activity,29);
    }
}
