package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

/**
 * Runnable that calls inoroutcrt.updateStatus on its owner each time it runs, so it can be posted
 * or scheduled.
 */
public class InoroutStartTask implements java.lang.Runnable {
    public final inoroutcrt owner;

    public InoroutStartTask(inoroutcrt owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        inoroutcrt.updateStatus(this.owner);
    }
}
