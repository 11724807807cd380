/*
 * Runnable that calls ludojn.tickConnection on the stored activity each time it runs, on whichever
 * thread runs it.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

public class LudoRunnable implements Runnable {
    public final ludojn ludoActivity;
    public LudoRunnable(ludojn ludoActivity) {
        this.ludoActivity = ludoActivity;
    }

    @Override
    public void run() {
        ludojn.tickConnection(ludoActivity);
    }
}
