/*
 * Handles a tap on cell 33. When the move flag is 1, it moves the red pawn there and shows that
 * cell's dialog; otherwise it only shows the cell's event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import app.helpers.AnimationHelper;

import android.view.View;

public class Slot33ClickListener implements View.OnClickListener {
    public final buizcrt tile;

    public Slot33ClickListener(buizcrt tile) {
        this.tile = tile;
    }
    @Override
    public void onClick(View v) {
        // The flag is cleared before the move, so a later tap falls through to the event branch.
        if (buizcrt.getMoveFlag(tile) == 1) {
            buizcrt.setMoveFlag(tile, 0);
            buizcrt.setAnimPosition(tile, 33);
            buizcrt.setPlayerPosition(tile,33);
            AnimationHelper.alignX(buizcrt.getCellButtons(tile)[33], 6.0f, buizcrt.getRedPawn(tile));;
            AnimationHelper.alignY(buizcrt.getCellButtons(tile)[33], 6.0f, buizcrt.getRedPawn(tile));;
            buizcrt.callToggleSelection(tile);
            buizcrt.callShowCellDialog(tile, buizcrt.getPlayerPosition(tile));

        } else {
            buizcrt.callShowCellEvent(tile, 33);

        }
    }
}
