/*
 * Turns a click into one round step of the held buizjn game; the clicked view is ignored, so one
 * instance can serve several buttons.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

/**
 * ButtonClickListener: button click on buizjn.
 * Delegates to onRoundStep(21).
 */
public class ButtonClickListener implements View.OnClickListener {
    public final buizjn game;

    public ButtonClickListener(buizjn activity) {
        game = activity;
    }

    @Override
    public void onClick(View v) {
        buizjn.onRoundStep(game, 21);
    }
}
