/*
 * Click handler for cell 31 of a buizcrt screen. When the move flag is 1, it clears the flag, sets
 * the animation and player positions to 31, aligns the red pawn on cell button 31 and toggles
 * selection. Otherwise it only shows cell 31's info.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class CrtClickListener implements View.OnClickListener {
    public final buizcrt activity;

    public CrtClickListener(buizcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getMoveFlag(activity) == 1) {
            buizcrt.setMoveFlag(activity, 0);
            buizcrt.setAnimPosition(activity, 31);
            buizcrt.setPlayerPosition(activity, 31);

            ImageView red = buizcrt.getRedPawn(activity);
            AnimationHelper.alignX(buizcrt.getCellButtons(activity)[31], 6.0F, red);
            ImageView red2 = buizcrt.getRedPawn(activity);
            AnimationHelper.alignY(buizcrt.getCellButtons(activity)[31], 6.0F, red2);
            buizcrt.callToggleSelection(activity);
            // The dialog reads back the player position set above, so it always opens for cell 31.
            buizcrt.callShowCellDialog(activity, buizcrt.getPlayerPosition(activity));
        } else {
            buizcrt.showCellInfo(activity, 31);
        }
    }

}
