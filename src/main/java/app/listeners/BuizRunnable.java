/*
 * Runnable that calls buizcrt.updateStatus on the held activity each time it runs, for use
 * wherever a Runnable is expected.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

public class BuizRunnable implements Runnable {

    public final buizcrt buizActivity;

    public BuizRunnable(buizcrt buizActivity) {
        this.buizActivity = buizActivity;
    }

    @Override
    public void run() {
        buizcrt.updateStatus(buizActivity);
    }
}
