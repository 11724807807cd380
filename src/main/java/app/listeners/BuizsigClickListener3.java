/*
 * Click handler for square 12 of a buizsig activity: with a move pending it moves the red pawn
 * there and runs the square's event and rent handling; otherwise it only shows the square dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;
import app.helpers.AnimationHelper;

import android.view.View;
import android.widget.ImageView;

public class BuizsigClickListener3 implements View.OnClickListener {
    public final buizsig activity;

    public BuizsigClickListener3(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the move flag before moving means a repeated click only shows the dialogs.
        if (buizsig.getMoveFlag(activity) == 1) {
            buizsig.setMoveFlag(activity, 0);
            buizsig.setAnimTarget(activity, 12);
            buizsig.setPlayerPos(activity, 12);
            ImageView pawn = buizsig.getRedPawn(activity);
            AnimationHelper.placeX(buizsig.getSquareButtons(activity)[12], 6.0F, pawn);
            pawn = buizsig.getRedPawn(activity);
            AnimationHelper.placeY(buizsig.getSquareButtons(activity)[12], 6.0F, pawn);
            buizsig.toggleSelection(activity);
            // Both calls use the position just set, so they act on square 12, the event before the
            // rent.
            buizsig.triggerSquareEvent(activity, buizsig.getPlayerPos(activity));
            buizsig.receiveRent(activity, buizsig.getPlayerPos(activity));
        } else {
            buizsig.showSquareDialogs(activity, 12);
        }
    }
}
