/*
 * Relays each click to buizcrt.callShowCellEvent with the fixed code 18, whichever view was
 * clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class Action18ClickListener implements View.OnClickListener {
    public final buizcrt game;

    public Action18ClickListener(buizcrt game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        buizcrt.callShowCellEvent(game, 18);
    }
}
