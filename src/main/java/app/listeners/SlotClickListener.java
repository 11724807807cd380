/*
 * Handles a click on square 5 with a one-shot move flag. When the flag is 1, it clears the flag,
 * sets the animation target and player position to 5, and aligns the red pawn with square button
 * 5. It then toggles selection and runs the square event and the rent step for that position.
 * Otherwise it only shows the square dialogs for 5.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class SlotClickListener implements View.OnClickListener {
    public final buizsig activity;

    public SlotClickListener(buizsig buizsig) {
        this.activity = buizsig;
    }


    @Override
    public void onClick(View view) {
        if (buizsig.getMoveFlag(activity) == 1) {
            buizsig.setMoveFlag(activity, 0);
            buizsig.setAnimTarget(activity, 5);
            buizsig.setPlayerPos(activity, 5);
            ImageView redPawn = buizsig.getRedPawn(activity);
            AnimationHelper.alignX(buizsig.getSquareButtons(activity)[5], 6.0f, redPawn);
            ImageView redPawnView = buizsig.getRedPawn(activity);
            AnimationHelper.alignY(buizsig.getSquareButtons(activity)[5], 6.0f, redPawnView);
            buizsig.toggleSelection(activity);
            // The square event runs before the rent step, and both receive the position read back
            // as 5.
            buizsig.triggerSquareEvent(activity, buizsig.getPlayerPos(activity));
            buizsig.receiveRent(activity, buizsig.getPlayerPos(activity));
            // Returns so the dialogs below are not also shown after a move.
            return;
        }
        buizsig.showSquareDialogs(activity, 5);
    }
}
