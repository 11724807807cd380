/*
 * Handles a tap on board cell 34 for the buizjn screen. When a move is allowed, it locks moving,
 * makes 34 the selected and target cell, and snaps the current player's token onto the cell at the
 * current cell index, which is not necessarily 34. It then finishes and applies the move;
 * otherwise it only selects cell 34.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

import app.helpers.AnimationHelper;

public class ImageSwapClickListener implements View.OnClickListener {
    public final buizjn owner;
    public ImageSwapClickListener(buizjn owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (buizjn.getCanMove(owner) == 1) {

            buizjn.setCanMove(owner, 0);

            buizjn.setSelectedCell(owner, 34);

            buizjn.setTargetCell(owner, 34);

            // Only ids "b", "c" and "d" move a token; any other id skips the snapping but still
            // finishes and applies the move.
            if (buizjn.getPlayerId(owner).equals("b")) {

                AnimationHelper.alignWithButtonX(buizjn.getCells(owner)[buizjn.getCurrentCellIndex(owner)], 6, buizjn.getTokenB(owner));

                AnimationHelper.alignWithButtonY(buizjn.getCells(owner)[buizjn.getCurrentCellIndex(owner)], 6, buizjn.getTokenB(owner));

            } else if (buizjn.getPlayerId(owner).equals("c")) {

                AnimationHelper.alignWithButtonX(buizjn.getCells(owner)[buizjn.getCurrentCellIndex(owner)], 6, buizjn.getTokenC(owner));

                AnimationHelper.alignWithButtonY(buizjn.getCells(owner)[buizjn.getCurrentCellIndex(owner)], 6, buizjn.getTokenC(owner));

            } else if (buizjn.getPlayerId(owner).equals("d")) {

                AnimationHelper.alignWithButtonX(buizjn.getCells(owner)[buizjn.getCurrentCellIndex(owner)], 6, buizjn.getTokenD(owner));

                AnimationHelper.alignWithButtonY(buizjn.getCells(owner)[buizjn.getCurrentCellIndex(owner)], 6, buizjn.getTokenD(owner));

            }

            // Finishing comes before applying the move value, the same order BoardClickListener2
            // uses.
            buizjn.finishMove(owner);

            buizjn.applyMove(owner,
                    buizjn.getMoveValue(owner));

        } else {

            buizjn.selectCell(owner, 34);

        }
    }
}
