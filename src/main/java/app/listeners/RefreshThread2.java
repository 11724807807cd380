/*
 * Background thread that repeatedly posts buizjn's hide runnable to its hide handler; the caller
 * starts it and stops it with interrupt().
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

public class RefreshThread2 extends Thread {
    public final buizjn owner;

    public RefreshThread2(buizjn activity) {
        owner = activity;
    }

    // Posts the hide runnable every 300 ms until the thread is interrupted
    @Override
    public void run() {
        while ((true)) {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
            } catch (NullPointerException ignored) {
                break;
            }
            try {
                Thread.sleep(300);
                buizjn.getHideHandler(owner).post(buizjn.getHideRunnable(owner));
            } catch (InterruptedException e) {
                try {
                    // sleep clears the interrupt flag when it throws, so it is set again before
                    // leaving the loop; other exceptions are swallowed and the loop keeps going.
                    Thread.currentThread().interrupt();
                    break;
                } catch (NullPointerException ignored) {
                    break;
                }
            } catch (Exception ignored) {
            }
        }
    }
}
