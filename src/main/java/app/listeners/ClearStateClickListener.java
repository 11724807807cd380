package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.view.View;

/**
 * Forwards a click to ludocrt.startHelpStep with step 0.
 */
public class ClearStateClickListener implements View.OnClickListener {
    public final ludocrt game;

    public ClearStateClickListener(ludocrt game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        ludocrt.startHelpStep(game, 0);
    }
}
