/*
 * Handles clicks on board cell 30 of the buizcrt activity. When the move flag reads 1, it uses up
 * the move, slides the red pawn in and out at cell 30, toggles selection and opens the cell dialog
 * for the new position. Otherwise it only shows cell 30's event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.view.View;
import android.widget.ImageView;

public class BizCertClickListener implements View.OnClickListener {
    public final buizcrt activity;

    public BizCertClickListener(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (buizcrt.getMoveFlag(activity) == 1) {
            // The flag is cleared first, so a second click before the flag is set to 1 again takes
            // the else branch.
            buizcrt.setMoveFlag(activity, 0);
            buizcrt.setAnimPosition(activity, 30);
            buizcrt.setPlayerPosition(activity, 30);
            ImageView redPawn = buizcrt.getRedPawn(activity);
            AnimationHelper.slideIn(buizcrt.getCellButtons(activity)[30], 6f, redPawn);
            ImageView redPawn2 = buizcrt.getRedPawn(activity);
            AnimationHelper.slideOut(buizcrt.getCellButtons(activity)[30], 6f, redPawn2);

            buizcrt.callToggleSelection(activity);
            buizcrt.callShowCellDialog(activity, buizcrt.getPlayerPosition(activity));
        } else {
            buizcrt.callShowCellEvent(activity, 30);
        }
    }
}
