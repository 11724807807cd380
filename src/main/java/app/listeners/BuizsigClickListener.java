/*
 * Click handler for square 7 of a buizsig screen. When the move flag is 1, it clears the flag,
 * sets the animation target and player position to 7, aligns the red pawn on square button 7 and
 * toggles selection. Otherwise it only shows the dialogs for square 7.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class BuizsigClickListener implements View.OnClickListener {
    public final buizsig screen;

    public BuizsigClickListener(buizsig screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (buizsig.getMoveFlag(screen) == 1) {
            buizsig.setMoveFlag(screen, 0);
            buizsig.setAnimTarget(screen, 7);
            buizsig.setPlayerPos(screen, 7);

            ImageView red = buizsig.getRedPawn(screen);
            AnimationHelper.alignX(buizsig.getSquareButtons(screen)[7], 6.0F, red);
            ImageView red2 = buizsig.getRedPawn(screen);
            AnimationHelper.alignY(buizsig.getSquareButtons(screen)[7], 6.0F, red2);
            buizsig.toggleSelection(screen);

            // Both calls read the position set above, so the square event and the rent both apply
            // to square 7.
            buizsig.triggerSquareEvent(screen, buizsig.getPlayerPos(screen));
            buizsig.receiveRent(screen, buizsig.getPlayerPos(screen));
        } else {
            buizsig.showSquareDialogs(screen, 7);
        }
    }

}
