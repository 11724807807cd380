/*
 * Click handler for board cell 39 of the buizcrt game. With a move pending (flag 1), it clears the
 * flag, sets both the animation position and the player position to 39, animates the pawn to cell
 * 39's button and back, toggles the selection and opens the dialog for the new position. Otherwise
 * it only shows cell 39's event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

public class CrtClickListener2 implements View.OnClickListener {
    public final buizcrt buizcrt;

    public CrtClickListener2(buizcrt buizcrt) {
        this.buizcrt = buizcrt;
    }

    @Override
    public void onClick(View v) {
        if(buizcrt.getMoveFlag(buizcrt) == 1){   //move token
            // The flag is cleared first, so a second tap shows the event instead of moving again.
            buizcrt.setMoveFlag(buizcrt, 0);
            buizcrt.setAnimPosition(buizcrt, 39);
            buizcrt.setPlayerPosition(buizcrt, 39);
            AnimationHelper.animateTo(buizcrt.getCellButtonsEf(buizcrt)[39], (float) (1.5 * 4), buizcrt.getRedPawnEf(buizcrt));
            AnimationHelper.animateBack(buizcrt.getCellButtonsEf(buizcrt)[39], (float) (1.5 * 4), buizcrt.getRedPawnEf(buizcrt));
            buizcrt.toggleSelection(buizcrt);
            buizcrt.showCellDialog(buizcrt, buizcrt.getPlayerPosition(buizcrt));
        }else {
            buizcrt.showCellEvent(buizcrt, 39);
        }
    }
}
