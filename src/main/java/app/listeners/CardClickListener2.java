/*
 * Click handler for square 15 of the buizsig board: when the move flag is 1 it moves the red pawn
 * there, toggles selection and runs that square's event and rent, otherwise it only shows the
 * dialogs for square 15.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;
import app.helpers.AnimationHelper;

public class CardClickListener2 implements android.view.View.OnClickListener {

    public final buizsig owner;

    public CardClickListener2(buizsig activity) {
        owner = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (buizsig.getMoveFlag(owner) == 1) {
            // Clearing the flag first means the next click on this square falls through to the
            // dialog branch.
            buizsig.setMoveFlag(owner, 0);
            buizsig.setAnimTarget(owner, 15);
            buizsig.setPlayerPos(owner, 15);
            AnimationHelper.animateIn(buizsig.getSquareButtons(owner)[15], 6, buizsig.getRedPawn(owner));
            AnimationHelper.animateOut(buizsig.getSquareButtons(owner)[15], 6, buizsig.getRedPawn(owner));
            buizsig.toggleSelection(owner);
            buizsig.triggerSquareEvent(owner, buizsig.getPlayerPos(owner));
            buizsig.receiveRent(owner, buizsig.getPlayerPos(owner));
        } else {
            buizsig.showSquareDialogs(owner, 15);
        }
    }
}
