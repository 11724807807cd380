package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

// Handles the board button for square 5: moves the pawn there when a move is pending, else shows the square's event.
public class TurnClickListener3 implements View.OnClickListener {

    public final buizcrt parent;

    public TurnClickListener3(buizcrt parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (buizcrt.getMoveFlag(parent) == 1) {
            buizcrt.setMoveFlag(parent, 0);
            buizcrt.setAnimPosition(parent, 5);
            buizcrt.setPlayerPosition(parent, 5);
            AnimationHelper.alignX((buizcrt.getCellButtons(parent))[5], 6.0F, buizcrt.getRedPawn(parent));
            AnimationHelper.alignY((buizcrt.getCellButtons(parent))[5], 6.0F, buizcrt.getRedPawn(parent));
            buizcrt.callToggleSelection(parent);
            buizcrt.callShowCellDialog(parent, buizcrt.getPlayerPosition(parent));
        } else {
            buizcrt.callShowCellEvent(parent, 5);
        }
    }
}
