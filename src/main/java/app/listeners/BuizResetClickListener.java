/*
 * Click handler that sets the held game's countdown to zero, whichever view was clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class BuizResetClickListener implements View.OnClickListener {
    public final buizcrt buizcrt;

    public BuizResetClickListener(buizcrt buizcrt) {
        this.buizcrt = buizcrt;
    }

    @Override
    public void onClick(View v) {
        buizcrt.setCountdown(buizcrt, 0);
    }
}
