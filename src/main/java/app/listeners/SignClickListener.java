package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;
import app.helpers.AnimationHelper;

import android.view.View;

/**
 * SignClickListener: click on board square 39 in buizsig.
 * When moveFlag == 1, the pawn moves to square 39 and the square's event runs.
 * Otherwise shows the square dialog.
 */
public class SignClickListener implements View.OnClickListener {
    public final buizsig game;

    public SignClickListener(buizsig activity) { game = activity; }

    @Override
    public void onClick(View v) {
        if (buizsig.getMoveFlag(game) == 1) {
            // The flag is cleared before moving, so a repeat click shows the dialog instead of
            // moving again.
            buizsig.setMoveFlag(game, 0);
            buizsig.setAnimTarget(game, 39);
            buizsig.setPlayerPos(game, 39);
            AnimationHelper.slideIn(buizsig.getSquareButtons(game)[39], 6.0f, buizsig.getRedPawn(game));
            AnimationHelper.slideOut(buizsig.getSquareButtons(game)[39], 6.0f, buizsig.getRedPawn(game));
            buizsig.toggleSelection(game);
            // The square event runs before rent is received, and both use position 39 set above.
            buizsig.triggerSquareEvent(game, buizsig.getPlayerPos(game));
            buizsig.receiveRent(game, buizsig.getPlayerPos(game));
        } else {
            buizsig.showSquareDialogs(game, 39);
        }
    }
}
