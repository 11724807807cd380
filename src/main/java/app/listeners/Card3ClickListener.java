/*
 * Click handler for board square 3 on a buizsig screen. If a move is pending, the red pawn is
 * placed there and the square's event and rent run; otherwise the square's dialogs are shown.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

// Handles the board button for square 3: moves the pawn there when a move is pending, else shows the square's dialogs.
public class Card3ClickListener implements View.OnClickListener {

    public final buizsig parent;

    public Card3ClickListener(buizsig parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // A move flag of 1 means a move is waiting. Clearing it first means a repeated click shows
        // the dialogs instead of moving the pawn twice.
        if (buizsig.getMoveFlag(parent) == 1) {
            buizsig.setMoveFlag(parent, 0);
            buizsig.setAnimTarget(parent, 3);
            buizsig.setPlayerPos(parent, 3);
            // Both axes are aligned to button 3 with offset 6.0.
            AnimationHelper.alignX((buizsig.getSquareButtons(parent))[3], 6.0F, buizsig.getRedPawn(parent));
            AnimationHelper.alignY((buizsig.getSquareButtons(parent))[3], 6.0F, buizsig.getRedPawn(parent));
            buizsig.toggleSelection(parent);
            buizsig.triggerSquareEvent(parent, buizsig.getPlayerPos(parent));
            buizsig.receiveRent(parent, buizsig.getPlayerPos(parent));
        } else {
            buizsig.showSquareDialogs(parent, 3);
        }
    }
}
