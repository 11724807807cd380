/*
 * Runnable that forwards each run to setcardsjn.runWifiStep for the activity passed at
 * construction.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

public class CardsRunnable implements Runnable {

    public final setcardsjn activity;

    public CardsRunnable(setcardsjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        setcardsjn.runWifiStep(activity);
    }
}
