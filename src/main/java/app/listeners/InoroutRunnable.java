/*
 * Runnable that forwards each run to inoroutjn.checkConnectivity for the activity passed at
 * construction.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

public class InoroutRunnable implements Runnable {

    public final inoroutjn activity;

    public InoroutRunnable(inoroutjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        inoroutjn.checkConnectivity(activity);
    }
}
