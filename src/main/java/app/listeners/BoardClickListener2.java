/*
 * Handles a tap on board cell 28: if the owner's can-move value is 1, it locks moving, makes cell
 * 28 both the selected and target cell, snaps the token onto that cell's button, then finishes and
 * applies the move; otherwise it only selects cell 28.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

public class BoardClickListener2 implements View.OnClickListener {
    public final buizcrt owner;
    public BoardClickListener2(buizcrt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getCanMove(owner) == 1) {

            owner.setCanMove(owner, 0);

            owner.setSelectedCell(owner, 28);

            owner.setTargetCell(owner, 28);

            AnimationHelper.alignWithButtonX(owner.getCells(owner)[28], 6, owner.getToken(owner));

            AnimationHelper.alignWithButtonY(owner.getCells(owner)[28], 6, owner.getToken(owner));

            owner.finishMove(owner);

            owner.applyMove(owner, owner.getMoveValue(owner));

        } else {

            owner.selectCell(owner, 28);

        }

    }
}
