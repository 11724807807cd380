/*
 * Background loop that sleeps one second and then posts the connection's wait runnable to its wait
 * handler, repeating until this thread is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

public class DelayedFlagThread extends Thread {
    public final inoroutcrt connection;

    public DelayedFlagThread(inoroutcrt connection) {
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
                    break;
                }
                Thread.sleep(1000);
                inoroutcrt.getWaitHandler(connection).post(inoroutcrt.getWaitRunnable(connection));
            } catch (InterruptedException interruptedException) {
                try {
                    Thread.currentThread().interrupt();
                    // An interrupt during the sleep restores the flag and returns at once, so the
                    // peer-state update below is skipped.
                    return;
                } catch (NullPointerException e2) {
                    break;
                }
            } catch (Exception ignored) {
            }
        }
        // Reached only when the loop ends on a NullPointerException.
        inoroutcrt.getPeerState(connection).set(1);
    }
}
