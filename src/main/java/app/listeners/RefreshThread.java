/*
 * Background loop that sleeps three seconds and then posts the connection's countdown runnable to
 * its countdown handler, repeating until this thread is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

public class RefreshThread extends Thread {
    public final inoroutcrt connection;

    public RefreshThread(inoroutcrt connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        while (true) {
            try {
                try {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                } catch (NullPointerException e) {
                    return;
                }
                Thread.sleep(3000);
                inoroutcrt.getCountdownHandler(connection).post(inoroutcrt.getCountdownRunnable(connection));
            } catch (InterruptedException interruptedException) {
                try {
                    // Re-setting the interrupt flag after it is cleared by the sleep is what lets
                    // the next pass return.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException e2) {
                    return;
                }
            } catch (Exception ignored) {
            }
        }
    }
}
