/*
 * Runnable that calls buizjn.pollWifiState on the activity given at construction each time it
 * runs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

public class BuizJnInitRunnable implements Runnable {
    public final buizjn activity;

    public BuizJnInitRunnable(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        buizjn.pollWifiState(activity);
    }
}
