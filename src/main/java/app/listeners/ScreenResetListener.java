/*
 * Click handler that sets the inoroutcrt countdown seconds to zero on every tap; it reads no state
 * and does nothing else.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

import android.view.View;

/**
 * Button click handler for inoroutcrt game
 */
public class ScreenResetListener implements View.OnClickListener {
    public final inoroutcrt screen;

    public ScreenResetListener(inoroutcrt screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        inoroutcrt.setCountdownSeconds(screen,0);
    }
}
