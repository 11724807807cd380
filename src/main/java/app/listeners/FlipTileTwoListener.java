/*
 * Handles taps on square 32 of a buizsig board. If a move is pending, it consumes the move flag,
 * places the player on 32, pulses the red pawn there, toggles the selection, and runs the square
 * event and rent. Otherwise it only shows the dialogs for square 32.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.ImageView;
import app.helpers.AnimationHelper;

public class FlipTileTwoListener implements View.OnClickListener {
    public final buizsig owner;


    public FlipTileTwoListener(buizsig buizsig1) {


        owner = buizsig1;

    }


    @Override
    public void onClick(View v) {
        if (buizsig.getMoveFlag(owner) == 1) {
            buizsig.setMoveFlag(owner, 0);
            buizsig.setAnimTarget(owner, 32);
            // The position is stored before the event and rent calls, because both read it back
            // through getPlayerPos.
            buizsig.setPlayerPos(owner, 32);
            ImageView imgChc = buizsig.getRedPawn(owner);
            AnimationHelper.startPulse(buizsig.getSquareButtons(owner)[32], 6.0F, imgChc);
            imgChc = buizsig.getRedPawn(owner);
            AnimationHelper.stopPulse(buizsig.getSquareButtons(owner)[32], 6.0F, imgChc);
            buizsig.toggleSelection(owner);
            buizsig.triggerSquareEvent(owner,buizsig.getPlayerPos(owner));
            buizsig.receiveRent(owner,buizsig.getPlayerPos(owner)) ;
        } else {
            buizsig.showSquareDialogs(owner, 32);

        }
    }
}
