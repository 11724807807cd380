/*
 * Runnable that calls the game's connection-state check each time it runs, holding nothing but the
 * game.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

public class GameLoopRunnable implements Runnable {
    public final ludocrt game;

    public GameLoopRunnable(ludocrt game) {
        this.game = game;
    }

    @Override
    public void run() {
        ludocrt.checkConnectionState(game);
    }
}
