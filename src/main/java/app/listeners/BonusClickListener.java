/*
 * Forwards each tap to buizcrt.callShowCellEvent with the fixed cell number 10, keeping no state
 * of its own.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class BonusClickListener implements View.OnClickListener {
    public final buizcrt game;

    public BonusClickListener(buizcrt game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        buizcrt.callShowCellEvent(this.game, 10);
    }
}
