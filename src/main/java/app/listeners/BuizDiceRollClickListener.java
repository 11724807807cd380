/*
 * Handles a click on cell 3 of the buizcrt board: if the move flag is 1 the player is moved to
 * cell 3 and its dialog is shown, otherwise only the cell's event is shown.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.view.View;
import android.widget.ImageView;

// Click on board cell 3.
public class BuizDiceRollClickListener implements View.OnClickListener {
    public final buizcrt activity;

    public BuizDiceRollClickListener(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Resetting the move flag to 0 before anything else means the next click on this cell only
        // shows the event.
        if (buizcrt.getMoveFlag(activity) == 1) {
            buizcrt.setMoveFlag(activity, 0);
            buizcrt.setAnimPosition(activity, 3);
            buizcrt.setPlayerPosition(activity, 3);
            ImageView pawn = buizcrt.getRedPawn(activity);
            // Start and stop run back to back on cell button 3 with the red pawn, both with the
            // value 6.0f.
            AnimationHelper.startBlink(buizcrt.getCellButtons(activity)[3], 6.0f, pawn);
            ImageView pawn1 = buizcrt.getRedPawn(activity);
            AnimationHelper.stopBlink(buizcrt.getCellButtons(activity)[3], 6.0f, pawn1);
            buizcrt.callToggleSelection(activity);
            // The position is read again after callToggleSelection rather than reusing the 3 set
            // above.
            int dest = buizcrt.getPlayerPosition(activity);
            buizcrt.callShowCellDialog(activity, dest);
        } else {
            buizcrt.callShowCellEvent(activity, 3);
        }
    }
}
