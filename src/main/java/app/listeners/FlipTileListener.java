/*
 * Handles taps on square 31 of a buizsig board. If a move is pending, it consumes the move flag,
 * places the player on 31 and pulses the red pawn over that square. It then toggles the selection
 * and runs the square event and rent for the player's position. Without a pending move, it only
 * shows the dialogs for square 31.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.ImageView;
import app.helpers.AnimationHelper;

public class FlipTileListener implements View.OnClickListener {
    public final buizsig owner;


    public FlipTileListener(buizsig buizsig1) {


        owner = buizsig1;

    }


    @Override
    public void onClick(View v) {
        if (buizsig.getMoveFlag(owner) == 1) {
            buizsig.setMoveFlag(owner, 0);
            buizsig.setAnimTarget(owner, 31);
            buizsig.setPlayerPos(owner, 31);
            ImageView imgChc = buizsig.getRedPawn(owner);
            AnimationHelper.startPulse(buizsig.getSquareButtons(owner)[31], 6.0F, imgChc);
            imgChc = buizsig.getRedPawn(owner);
            AnimationHelper.stopPulse(buizsig.getSquareButtons(owner)[31], 6.0F, imgChc);
            buizsig.toggleSelection(owner);
            buizsig.triggerSquareEvent(owner,buizsig.getPlayerPos(owner));
            buizsig.receiveRent(owner,buizsig.getPlayerPos(owner)) ;
        } else {
            buizsig.showSquareDialogs(owner, 31);

        }
    }
}
