/*
 * Runnable that calls setcards.pollConnection on the stored activity each time it runs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

public class SetcardsRunnable implements Runnable {
    public final setcards setcards;
    public SetcardsRunnable(setcards setcards) {
        this.setcards = setcards;
    }

    @Override
    public void run() {
        setcards.pollConnection(setcards);
    }
}
