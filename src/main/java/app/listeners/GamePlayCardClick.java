/*
 * Slot 28 handler for buizjn. When move state is 1, it clears that state, sets both the from and
 * to slots to 28, and aligns this player's token with the slot button whose index is the ping
 * count. It then calls finishMove and copies the new position into the position. In every other
 * case the press goes to onSlotClicked with slot 28.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;
import app.helpers.AnimationHelper;

import android.view.View;

public class GamePlayCardClick implements View.OnClickListener {

    public final buizjn game;

    public GamePlayCardClick(buizjn activity) {
        this.game = activity;
    }

    @Override
    public void onClick(View view) {
        if (buizjn.getMoveState(game) == 1) {
            // Move state is cleared first, so a second tap falls through to onSlotClicked instead
            // of repeating the move.
            buizjn.setMoveState(game, 0);
            buizjn.setFromSlot(game, 28);
            buizjn.setToSlot(game, 28);

            // Only player ids b, c and d align a token here; any other id skips alignment but
            // still finishes the move and updates the position.
            if (buizjn.getPlayerId(game).equals("b")) {
                AnimationHelper.alignHorizontally(buizjn.getSlotButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getTokenB(game));
                AnimationHelper.alignVertically(buizjn.getSlotButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getTokenB(game));
            } else if (buizjn.getPlayerId(game).equals("c")) {
                AnimationHelper.alignHorizontally(buizjn.getSlotButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getTokenC(game));
                AnimationHelper.alignVertically(buizjn.getSlotButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getTokenC(game));
            } else if (buizjn.getPlayerId(game).equals("d")) {
                AnimationHelper.alignHorizontally(buizjn.getSlotButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getTokenD(game));
                AnimationHelper.alignVertically(buizjn.getSlotButtons(game)[buizjn.getPingCount(game)], 6.0f, buizjn.getTokenD(game));
            }

            buizjn.finishMove(game);
            buizjn current = game;
            buizjn.setPosition(current, buizjn.getNewPosition(current));
            return;
        }
        buizjn.onSlotClicked(game, 28);
    }
}
