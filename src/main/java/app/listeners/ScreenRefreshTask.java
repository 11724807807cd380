/*
 * Runnable that only calls updateCountdown on the snkldrcrt screen given to it, each time it runs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

/**
 * Runnable that updates the snkldrcrt game screen
 */
public class ScreenRefreshTask implements Runnable {
    public final snkldrcrt screen;

    public ScreenRefreshTask(snkldrcrt screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        snkldrcrt.updateCountdown(screen);
    }
}
