/*
 * Runnable whose run calls snkldrsig.tick on the activity it was given, one tick per run.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrsig;

public class SnkLdrSigStartRunnable implements Runnable {
    public final snkldrsig activity;

    public SnkLdrSigStartRunnable(snkldrsig activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        snkldrsig.tick(activity);
    }
}
