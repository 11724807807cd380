/*
 * Click handler for square 16 of the buizsig board. With a move pending (flag 1), it clears the
 * flag, sets the animation target and the player position to 16, animates the red pawn to that
 * square's button and back, and toggles the selection. It then runs the square event and the rent
 * step for the new position; with no move pending it only shows square 16's dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

public class SigClickListener implements View.OnClickListener {
    public final buizsig buizsig;
    public SigClickListener(buizsig buizsig) {
        this.buizsig = buizsig;
    }
    @Override
    public void onClick(View v) {
        if(buizsig.getMoveFlag(buizsig) == 1){//move object
            // The flag is cleared before anything else, so a repeat tap falls through to the
            // dialog branch.
            buizsig.setMoveFlag(buizsig, 0);
            buizsig.setAnimTarget(buizsig, 16);
            buizsig.setPlayerPos(buizsig, 16);
            AnimationHelper.animateTo(buizsig.getSquareButtons(buizsig)[16], (float) (1.5 * 4), buizsig.getRedPawn(buizsig));
            AnimationHelper.animateBack(buizsig.getSquareButtons(buizsig)[16], (float) (1.5 * 4), buizsig.getRedPawn(buizsig));
            buizsig.toggleSelection(buizsig);
            buizsig.triggerSquareEvent(buizsig, buizsig.getPlayerPos(buizsig));
            buizsig.receiveRent(buizsig, buizsig.getPlayerPos(buizsig));
        }else {
            buizsig.showSquareDialogs(buizsig, 16);
        }
    }
}
