package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

/**
 * Runnable that triggers the next state update.
 */
public class GameStartRunnable implements Runnable {

    public final buizjn game;

    public GameStartRunnable(buizjn game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Holds no state of its own; each run calls updateState once.
        buizjn.updateState(game);
    }
}
