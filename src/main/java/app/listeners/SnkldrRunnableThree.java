package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

/**
 * Runnable that runs the Snakes and Ladders game's board update.
 */
public class SnkldrRunnableThree implements Runnable {

    public final snkldrjn game;

    public SnkldrRunnableThree(snkldrjn game) {
        this.game = game;
    }

    /**
     * Delegates to updateBoard so the board update can run as a Runnable.
     */
    @Override
    public void run() {
        snkldrjn.updateBoard(game);
    }
}
