/*
 * Handles a click for square 38. If the move flag is 1, it clears the flag, sets the animation
 * target and player position to 38, places the red pawn on square button 38 with offset 6 on each
 * axis and toggles the selection. It then triggers that square's event and then receiveRent for
 * it. Otherwise it only shows the square dialogs for 38.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

public class ShakeClickListener implements View.OnClickListener {
    public final buizsig owner;

    public ShakeClickListener(buizsig owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (buizsig.getMoveFlag(this.owner) == 1) {
            // The flag is cleared before anything else, so a repeated click falls through to
            // showSquareDialogs.
            buizsig.setMoveFlag(this.owner, 0);
            buizsig.setAnimTarget(this.owner, 38);
            buizsig.setPlayerPos(this.owner, 38);
            AnimationHelper.alignPawnX(buizsig.getSquareButtons(this.owner)[38], 6.0f, buizsig.getRedPawn(this.owner));
            AnimationHelper.alignPawnY(buizsig.getSquareButtons(this.owner)[38], 6.0f, buizsig.getRedPawn(this.owner));
            buizsig.toggleSelection(this.owner);
            // The square event runs before receiveRent, both for position 38.
            buizsig.triggerSquareEvent(this.owner, buizsig.getPlayerPos(this.owner));
            buizsig.receiveRent(this.owner, buizsig.getPlayerPos(this.owner));
            return;
        }
        buizsig.showSquareDialogs(this.owner, 38);
    }
}
