/*
 * Runnable whose run calls ludojn.checkWin on the stored activity and does nothing else.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

public class LudoJnStartRunnable implements Runnable {
    public final ludojn activity;

    public LudoJnStartRunnable(ludojn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ludojn.checkWin(activity);
    }
}
