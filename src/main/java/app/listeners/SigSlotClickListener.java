/*
 * Click handler for square 17 of the buizsig board; it follows the same steps as square 16's
 * handler. A pending move (flag 1) is consumed by putting the animation target and the player
 * position at 17, animating the red pawn there and back, toggling the selection, then running the
 * square event and the rent step. With no move pending, it only shows square 17's dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

public class SigSlotClickListener implements View.OnClickListener {
    public final buizsig buizsig;
    public SigSlotClickListener(buizsig buizsig) {
        this.buizsig = buizsig;
    }
    @Override
    public void onClick(View v) {
        if(buizsig.getMoveFlag(buizsig) == 1){//move object
            // Clearing the flag first keeps a second tap from moving the pawn again.
            buizsig.setMoveFlag(buizsig, 0);
            buizsig.setAnimTarget(buizsig, 17);
            buizsig.setPlayerPos(buizsig, 17);
            AnimationHelper.animateTo(buizsig.getSquareButtons(buizsig)[17], (float) (1.5 * 4), buizsig.getRedPawn(buizsig));
            AnimationHelper.animateBack(buizsig.getSquareButtons(buizsig)[17], (float) (1.5 * 4), buizsig.getRedPawn(buizsig));
            buizsig.toggleSelection(buizsig);
            buizsig.triggerSquareEvent(buizsig, buizsig.getPlayerPos(buizsig));
            buizsig.receiveRent(buizsig, buizsig.getPlayerPos(buizsig));
        }else {
            buizsig.showSquareDialogs(buizsig, 17);
        }
    }
}
