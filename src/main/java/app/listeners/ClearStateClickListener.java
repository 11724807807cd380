package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.view.View;

/**
 * Ends the wait for players: the countdown drops to 0, so its next tick opens the board.
 */
public class ClearStateClickListener implements View.OnClickListener {
    public final ludocrt game;

    public ClearStateClickListener(ludocrt game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        ludocrt.setCountdownSeconds(game, 0);
    }
}
