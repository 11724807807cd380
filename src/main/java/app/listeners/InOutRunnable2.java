/*
 * Runnable that, each time it runs, only calls updateViews on the activity it holds.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

public class InOutRunnable2 implements Runnable {
    public final inoroutjn activity;

    public InOutRunnable2(inoroutjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        inoroutjn.updateViews(activity);
    }
}
