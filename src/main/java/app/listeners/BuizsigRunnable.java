/*
 * Runnable that calls buizsig.updateHud for the held activity each time it runs, keeping no state
 * of its own.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

public class BuizsigRunnable implements Runnable {

    public final buizsig activity;

    public BuizsigRunnable(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        buizsig.updateHud(activity);
    }
}
