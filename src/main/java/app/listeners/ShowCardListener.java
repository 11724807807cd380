/*
 * Handles taps on cell 8 of a buizcrt board. A pending move is consumed, the player is placed on
 * cell 8 with a pulse of the red pawn, the selection is toggled, and the cell dialog is shown.
 * Without a pending move, only the cell event for 8 is shown.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;
import android.widget.ImageView;
import app.helpers.AnimationHelper;

public class ShowCardListener implements View.OnClickListener {

    public final buizcrt screen;

    public ShowCardListener(buizcrt buizcrt1) {
        screen = buizcrt1;
    }


    @Override
    public void onClick(View v) {
        if (buizcrt.getMoveFlag(screen) == 1) {

            buizcrt.setMoveFlag(screen, 0);
            buizcrt.setAnimPosition(screen, 8);
            buizcrt.setPlayerPosition(screen, 8);
            ImageView imgChc = buizcrt.getRedPawn(screen);
            AnimationHelper.startPulse(buizcrt.getCellButtons(screen)[8], 6.0F, imgChc);
            imgChc = buizcrt.getRedPawn(screen);
            AnimationHelper.stopPulse(buizcrt.getCellButtons(screen)[8], 6.0F, imgChc);
            buizcrt.callToggleSelection(screen);
            buizcrt.callShowCellDialog(screen, buizcrt.getPlayerPosition(screen));

        } else {
            buizcrt.callShowCellEvent(screen, 8);
        }
    }
}
