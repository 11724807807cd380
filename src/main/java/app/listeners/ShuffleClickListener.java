/*
 * Handles a click in a buizsig activity. When the move flag is 1 it clears the flag, sets the
 * animation target and player position to 34, aligns the red pawn over square button 34, toggles
 * selection, and fires that square's event and rent. Otherwise it shows the square dialogs for 34.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;
import app.helpers.AnimationHelper;

import android.view.View;

public class ShuffleClickListener implements View.OnClickListener {
    public final buizsig game;

    public ShuffleClickListener(buizsig activity) {
        this.game = activity;
    }

    @Override
    public void onClick(View view) {
        if (buizsig.getMoveFlag(this.game) == 1) {
            buizsig.setMoveFlag(this.game, 0);
            buizsig.setAnimTarget(this.game, 34);
            buizsig.setPlayerPos(this.game, 34);
            AnimationHelper.alignHorizontally(buizsig.getSquareButtons(this.game)[34], 6.0f, buizsig.getRedPawn(this.game));
            AnimationHelper.alignVertically(buizsig.getSquareButtons(this.game)[34], 6.0f, buizsig.getRedPawn(this.game));
            buizsig.toggleSelection(this.game);
            // The position is read back after setPlayerPos(34), so both calls get 34 unless
            // toggleSelection changes it.
            buizsig.triggerSquareEvent(this.game, buizsig.getPlayerPos(this.game));
            buizsig.receiveRent(this.game, buizsig.getPlayerPos(this.game));
            return;
        }
        buizsig.showSquareDialogs(this.game, 34);
    }
}
