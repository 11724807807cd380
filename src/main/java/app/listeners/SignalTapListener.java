/*
 * Handles taps on square 33 of a buizsig board. With moveFlag 1 the tap becomes a move. The flag
 * clears, the animation target and player position are set to 33, and the red pawn is placed over
 * square button 33. Then the selection toggles, and the square event and rent run for that
 * position. Otherwise the tap only shows the dialogs for square 33.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class SignalTapListener implements View.OnClickListener {
    public final buizsig game;

    public SignalTapListener(buizsig game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        if (buizsig.getMoveFlag(this.game) == 1) {
            buizsig.setMoveFlag(this.game, 0);
            buizsig.setAnimTarget(this.game, 33);
            buizsig.setPlayerPos(this.game, 33);
            ImageView t = buizsig.getRedPawn(this.game);
            AnimationHelper.placeX(buizsig.getSquareButtons(this.game)[33], 6.0f, t);
            t = buizsig.getRedPawn(this.game);
            AnimationHelper.placeY(buizsig.getSquareButtons(this.game)[33], 6.0f, t);
            buizsig.toggleSelection(this.game);
            // Both calls read the player position just set, so they act on square 33.
            buizsig.triggerSquareEvent(this.game, buizsig.getPlayerPos(this.game));
            buizsig.receiveRent(this.game, buizsig.getPlayerPos(this.game));
        } else {
            buizsig.showSquareDialogs(this.game, 33);
        }
    }
}
