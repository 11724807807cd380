/*
 * When the move flag is 1, a click clears it, puts both the animation target and the player
 * position on square 4, and animates the red pawn onto square button 4. It then toggles selection
 * and runs the square event and rent for that position. Otherwise it shows the dialogs for square
 * 4.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

public class BuizSigClickListener implements View.OnClickListener {
    public final buizsig buizsig;

    public BuizSigClickListener(buizsig buizsig) {
        this.buizsig = buizsig;
    }

    @Override
    public void onClick(View v) {
        if (buizsig.getMoveFlag(buizsig) == 1) {
            // Clearing the flag first means a repeated click falls into the dialog branch.
            buizsig.setMoveFlag(buizsig, 0);
            buizsig.setAnimTarget(buizsig, 4);
            buizsig.setPlayerPos(buizsig, 4);
            AnimationHelper.animateIn(buizsig.getSquareButtons(buizsig)[4], 6.f, buizsig.getRedPawn(buizsig));
            AnimationHelper.animateOut(buizsig.getSquareButtons(buizsig)[4], 6.f, buizsig.getRedPawn(buizsig));
            buizsig.toggleSelection(buizsig);
            buizsig.triggerSquareEvent(buizsig, buizsig.getPlayerPos(buizsig));
            buizsig.receiveRent(buizsig, buizsig.getPlayerPos(buizsig));
        } else {
            buizsig.showSquareDialogs(buizsig, 4);
        }
    }
}
