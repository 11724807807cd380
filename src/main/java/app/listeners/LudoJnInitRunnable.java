/*
 * Runnable whose run calls ludojn.updateFrame on the stored activity, one update per run.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

public class LudoJnInitRunnable implements Runnable {
    public final ludojn activity;

    public LudoJnInitRunnable(ludojn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ludojn.updateFrame(activity);
    }
}
