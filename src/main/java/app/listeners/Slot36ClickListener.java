/*
 * Click handler for square 36. When the move flag is 1, it clears the flag, moves the player and
 * animation target to 36, plays the red pawn's in and out animations there, toggles the selection,
 * then fires the square's event and rent for the new position. Otherwise it shows the square's
 * dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

public class Slot36ClickListener implements View.OnClickListener {
    public final buizsig game;

    public Slot36ClickListener(buizsig game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (buizsig.getMoveFlag(game) == 1) {
            // Clearing the flag first makes a second tap show the dialogs rather than move again.
            buizsig.setMoveFlag(game, 0);
            buizsig.setAnimTarget(game, 36);
            buizsig.setPlayerPos(game, 36);

            AnimationHelper.animateIn(buizsig.getSquareButtons(game)[36], 6.0F, buizsig.getRedPawn(game));
            AnimationHelper.animateOut(buizsig.getSquareButtons(game)[36], 6.0F, buizsig.getRedPawn(game));
            buizsig.toggleSelection(game);
            buizsig.triggerSquareEvent(game, buizsig.getPlayerPos(game));
            buizsig.receiveRent(game, buizsig.getPlayerPos(game));
        } else {
            buizsig.showSquareDialogs(game, 36);
        }
    }
}
