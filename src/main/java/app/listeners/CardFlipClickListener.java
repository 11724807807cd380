/*
 * Click handler for board square 14. When a move is pending, it places the red pawn on that
 * square, records the new position, toggles the selection and runs the square's event and rent
 * steps; otherwise it shows that square's dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

public class CardFlipClickListener implements View.OnClickListener {
    public final buizsig activity;

    public CardFlipClickListener(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Move flag 1 means a move is pending; clearing it first makes a second click take the
        // else branch instead of moving again.
        if(buizsig.getMoveFlag(activity) == 1) {
            buizsig.setMoveFlag(activity, 0);
            buizsig.setAnimTarget(activity, 14);
            buizsig.setPlayerPos(activity, 14);
            AnimationHelper.alignPawnX(buizsig.getSquareButtons(activity)[14], 6, buizsig.getRedPawn(activity));
            AnimationHelper.alignPawnY(buizsig.getSquareButtons(activity)[14], 6, buizsig.getRedPawn(activity));
            buizsig.toggleSelection(activity);
            // The event and rent calls read the position just set to 14, so they must run after
            // setPlayerPos.
            buizsig.triggerSquareEvent(activity, buizsig.getPlayerPos(activity));
            buizsig.receiveRent(activity, buizsig.getPlayerPos(activity));
        }
        else {
            buizsig.showSquareDialogs(activity, 14);
        }
    }
}
