/*
 * Click handler for cell 35 of a buizcrt activity: with a move pending it places the red pawn on
 * that cell and opens the cell dialog, otherwise it only shows the cell event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.view.View;
import android.widget.ImageView;

public class BuizcrtClickListener implements View.OnClickListener {
    public final buizcrt activity;

    public BuizcrtClickListener(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A move flag of 1 marks a pending move; clearing it first means a repeated click takes
        // the event-only branch.
        if (buizcrt.getMoveFlag(activity) == 1) {
            buizcrt.setMoveFlag(activity, 0);
            buizcrt.setAnimPosition(activity, 35);
            buizcrt.setPlayerPosition(activity, 35);
            ImageView pawn = buizcrt.getRedPawn(activity);
            // Aligns the pawn with cell button 35 on both axes, each with the same 6.0 offset
            // argument.
            AnimationHelper.placeX(buizcrt.getCellButtons(activity)[35], 6.0F, pawn);
            pawn = buizcrt.getRedPawn(activity);
            AnimationHelper.placeY(buizcrt.getCellButtons(activity)[35], 6.0F, pawn);
            buizcrt.callToggleSelection(activity);
            // Reads the position back after setting it, so the dialog is for cell 35.
            buizcrt.callShowCellDialog(activity, buizcrt.getPlayerPosition(activity));
        } else {
            buizcrt.callShowCellEvent(activity, 35);
        }
    }
}
