/*
 * Runnable that calls the game's board update each time it runs, holding nothing but the game.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

public class GameStepRunnable implements Runnable {
    public final ludocrt game;

    public GameStepRunnable(ludocrt game) {
        this.game = game;
    }

    @Override
    public void run() {
        ludocrt.updateBoard(game);
    }
}
