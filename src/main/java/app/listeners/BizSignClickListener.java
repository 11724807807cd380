/*
 * Handles clicks on square 6 of the buizsig activity. When the move flag reads 1, it clears the
 * flag, slides the red pawn in and out at square 6, toggles selection, triggers the square's event
 * and collects rent for the new position. Otherwise it only shows square 6's dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;
import app.helpers.AnimationHelper;

import android.view.View;
import android.widget.ImageView;

public class BizSignClickListener implements View.OnClickListener {
    public final buizsig activity;

    public BizSignClickListener(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (buizsig.getMoveFlag(activity) == 1) {
            buizsig.setMoveFlag(activity, 0);
            buizsig.setAnimTarget(activity, 6);
            buizsig.setPlayerPos(activity, 6);
            ImageView redPawn1 = buizsig.getRedPawn(activity);
            AnimationHelper.slideIn(buizsig.getSquareButtons(activity)[6], 6f, redPawn1);
            ImageView redPawn2 = buizsig.getRedPawn(activity);
            AnimationHelper.slideOut(buizsig.getSquareButtons(activity)[6], 6f, redPawn2);

            buizsig.toggleSelection(activity);
            // The event call and the rent call both read the position just set to 6, and the event
            // fires before rent is received.
            buizsig.triggerSquareEvent(activity, buizsig.getPlayerPos(activity));
            buizsig.receiveRent(activity, buizsig.getPlayerPos(activity));
        } else {
            buizsig.showSquareDialogs(activity, 6);
        }
    }
}
