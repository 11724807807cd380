/*
 * Handles taps on board cell 17 of a buizcrt activity through its static accessors. With the move
 * flag at 1, a tap sets the animation and player positions to 17, flashes a highlight with the red
 * pawn and opens the cell dialog. Otherwise it only shows the cell's event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.view.View;

public class BoardClickListener implements View.OnClickListener {
    public final buizcrt activity;

    public BoardClickListener(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared first, so later taps take the event path until other code sets it to
        // 1 again.
        if (buizcrt.getMoveFlag(this.activity) == 1) {
            buizcrt.setMoveFlag(this.activity, 0);
            buizcrt.setAnimPosition(this.activity, 17);
            buizcrt.setPlayerPosition(this.activity, 17);
            AnimationHelper.showHighlight(buizcrt.getCellButtons(this.activity)[17], 6.0f, buizcrt.getRedPawn(this.activity));
            AnimationHelper.hideHighlight(buizcrt.getCellButtons(this.activity)[17], 6.0f, buizcrt.getRedPawn(this.activity));
            buizcrt.callToggleSelection(this.activity);
            buizcrt.callShowCellDialog(this.activity, buizcrt.getPlayerPosition(this.activity));
            return;
        }
        buizcrt.callShowCellEvent(this.activity, 17);
    }
}
