/*
 * Runnable that calls setcardsjn.runConnectivityStep on the setcardsjn instance given at
 * construction, each time it runs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

public class CardsRunnable2 implements Runnable {

    public final setcardsjn activity;

    public CardsRunnable2(setcardsjn setcardsjnVar) {
        activity = setcardsjnVar;
    }

    @Override
    public void run() {
        setcardsjn.runConnectivityStep(activity);

    }
}
