/*
 * Forwards every click on its view to buizcrt.callShowCellEvent with the fixed argument 11.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class GameButtonClickListener implements View.OnClickListener {
    public final buizcrt game;

    public GameButtonClickListener(buizcrt activity) {
        this.game = activity;
    }

    @Override
    public void onClick(View view) {
        buizcrt.callShowCellEvent(this.game, 11);
    }
}
