package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

/**
 * Runnable that calls inoroutcrt.pollNetwork on its owner when run. It keeps no state beyond that
 * owner.
 */
public class InoroutStopTask implements java.lang.Runnable {
    public final inoroutcrt owner;

    public InoroutStopTask(inoroutcrt owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        inoroutcrt.pollNetwork(this.owner);
    }
}
