package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

/**
 * Runnable that refreshes the Set card game's state.
 */
public class SetCardsUpdateTask implements Runnable {

    public final setcards game;

    public SetCardsUpdateTask(setcards game) {
        this.game = game;
    }

    /**
     * Delegates to refreshGameState so the refresh can run as a Runnable.
     */
    @Override
    public void run() {
        setcards.refreshGameState(game);
    }
}
