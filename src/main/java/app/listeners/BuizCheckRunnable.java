/*
 * Wraps a single refreshState call on the held game so it can be passed anywhere a Runnable is
 * accepted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

public class BuizCheckRunnable implements Runnable {
    public final buizcrt game;

    public BuizCheckRunnable(buizcrt buizcrt) {
        game = buizcrt;
    }

    @Override
    public void run() {
        buizcrt.refreshState(game);
    }
}
