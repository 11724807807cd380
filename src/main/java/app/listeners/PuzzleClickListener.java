package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

/**
 * OnClickListener for cell 32 of buizcrt
 */
public class PuzzleClickListener implements View.OnClickListener {
    public final buizcrt puzzleActivity;

    public PuzzleClickListener(buizcrt puzzleActivity) {
        this.puzzleActivity = puzzleActivity;
    }

    @Override
    public void onClick(View view) {
        // With the move flag set, the click moves the pawn to cell 32 and opens its dialog;
        // otherwise it only shows the cell's event.
        if (buizcrt.getMoveFlag(puzzleActivity) == 1) {
            //removing move flag
            buizcrt.setMoveFlag(puzzleActivity, 0);
            //setting animPosition to the clicked cell
            buizcrt.setAnimPosition(puzzleActivity, 32);
            //setting player position so that it can be evaluated before animated movement
            buizcrt.setPlayerPosition(puzzleActivity, 32);
            //change position of pointer
            AnimationHelper.alignPawnX(buizcrt.getCellButtons(puzzleActivity)[32],
                    6.0F, buizcrt.getRedPawn(puzzleActivity));
            // The same 6.0F offset is used on both axes. The position was stored above, before
            // alignment and the dialog, which read it.
            AnimationHelper.alignPawnY(buizcrt.getCellButtons(puzzleActivity)[32],
                    6.0F, buizcrt.getRedPawn(puzzleActivity));
            buizcrt.callToggleSelection(puzzleActivity);
            //calling show cell doors dialog
            buizcrt.callShowCellDialog(puzzleActivity, buizcrt.getPlayerPosition(puzzleActivity));
        } else {
            //calling toggle event to set image
            buizcrt.callShowCellEvent(puzzleActivity, 32);
        }
    }
}
