package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

/**
 * UpdateRunnable: runs the periodic update step of snkldrcrt.
 */
public class UpdateRunnable implements Runnable {
    public final snkldrcrt game;

    public UpdateRunnable(snkldrcrt activity) { game = activity; }

    @Override
    public void run() {
        // Each run makes exactly one update call; scheduling is up to the caller.
        snkldrcrt.updateGame(game);
    }
}
