/*
 * Handles a tap on square 8. When the move flag is 1, it moves the red pawn there and runs the
 * square's event and rent steps; otherwise it only shows that square's dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;
import app.helpers.AnimationHelper;

import android.view.View;

public class CardClickListener implements View.OnClickListener {
    public final buizsig card;

    public CardClickListener( buizsig card) {
        this.card = card;
    }
    @Override
    public void onClick(View v) {
        // Clearing the flag first sends any later tap to the dialog branch instead of moving
        // again.
        if (buizsig.getMoveFlag(card) == 1) {
            buizsig.setMoveFlag(card, 0);
            buizsig.setAnimTarget(card, 8);
            buizsig.setPlayerPos(card,8);
            AnimationHelper.alignX(buizsig.getSquareButtons(card)[8], 6.0f, buizsig.getRedPawn(card));;
            AnimationHelper.alignY(buizsig.getSquareButtons(card)[8], 6.0f, buizsig.getRedPawn(card));;
            buizsig.toggleSelection(card);
            buizsig.triggerSquareEvent(card, buizsig.getPlayerPos(card));
            buizsig.receiveRent(card, buizsig.getPlayerPos(card));

        } else {
            buizsig.showSquareDialogs(card, 8);

        }
    }
}
