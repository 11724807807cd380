/*
 * Runnable that advances one game step by passing its stored ludosig to ludosig.runGameStep each
 * time it runs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

public class LudoSignalTask implements Runnable {
    public final ludosig signal;

    public LudoSignalTask(ludosig signal) {
        this.signal = signal;
    }

    @Override
    public void run() {
        ludosig.runGameStep(signal);
    }
}
