/*
 * Runnable that forwards each run to setcardsjn.updateGameState for the setcardsjn instance passed
 * to the constructor.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

public class CardsWorkerRunnable implements Runnable {

    public final setcardsjn activity;

    public CardsWorkerRunnable(setcardsjn setcardsjnVar) {
        activity = setcardsjnVar;
    }

    @Override
    public void run() {
        setcardsjn.updateGameState(activity);

    }
}
