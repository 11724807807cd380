/*
 * A Runnable that calls setcards.updateGameTimer on the activity it holds each time it is run.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

public class SetCardsRunnable implements Runnable {
    public final setcards activity;

    public SetCardsRunnable(setcards activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        setcards.updateGameTimer(activity);
    }
}
