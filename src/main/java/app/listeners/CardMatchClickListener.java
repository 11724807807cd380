/*
 * Click handler for board cell 38. A pending move places the red pawn on that cell, records the
 * position, toggles the selection and shows the cell's dialog; otherwise the cell's event view is
 * shown for 38.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

public class CardMatchClickListener implements View.OnClickListener {
    public final buizcrt activity;

    public CardMatchClickListener(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the move flag before moving makes a repeated click fall through to the else
        // branch instead of moving again.
        if(buizcrt.getMoveFlag(activity) == 1) {
            buizcrt.setMoveFlag(activity, 0);
            buizcrt.setAnimPosition(activity, 38);
            buizcrt.setPlayerPosition(activity, 38);
            AnimationHelper.alignPawnX(buizcrt.getCellButtons(activity)[38], 6, buizcrt.getRedPawn(activity));
            AnimationHelper.alignPawnY(buizcrt.getCellButtons(activity)[38], 6, buizcrt.getRedPawn(activity));
            buizcrt.callToggleSelection(activity);
            // This reads the position just set, so the dialog shown is the one for cell 38.
            buizcrt.callShowCellDialog(activity, buizcrt.getPlayerPosition(activity));
        }
        else {
            buizcrt.callShowCellEvent(activity, 38);
        }
    }
}
