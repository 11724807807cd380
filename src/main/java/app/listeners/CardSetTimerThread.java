/*
 * Background thread that posts setcardsig's timer runnable to its handler about once per second,
 * so the tick work runs on the handler's thread. It stops when interrupted, whether the interrupt
 * is seen at the top of the loop or thrown during the sleep.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

public class CardSetTimerThread extends Thread {

    public final setcardsig activity;

    public CardSetTimerThread(setcardsig activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
            } catch (NullPointerException e) {
                return;
            }
            try {
                Thread.sleep(1000);
                setcardsig.getHandler(activity).post(setcardsig.getTimerRunnable(activity));
            } catch (InterruptedException e) {
                try {
                    // Sets the interrupt flag again, since catching InterruptedException cleared
                    // it.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException e2) {
                }
                return;
            } catch (Exception e) {
                // keep ticking on any other failure
            }
        }
    }
}
