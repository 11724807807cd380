/*
 * Runnable that forwards each run to setcardsig.onTimer for the held activity, so a posted tick
 * reaches it.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

public class CardSetRunnable implements Runnable {

    public final setcardsig activity;

    public CardSetRunnable(setcardsig activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        setcardsig.onTimer(activity);
    }
}
