/*
 * Runs a background loop that posts buizjn's refresh task to its refresh handler every five
 * seconds, so the task runs on that handler's thread rather than on this one. The loop ends when
 * the thread is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

public class DelayedStartThread extends Thread {
    public final buizjn game;

    public DelayedStartThread(buizjn game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Posts the refresh task every 5 s; a NullPointerException or IllegalArgumentException stops it and sets the retry flag
        do {
            try {
                // Checked at the start of each cycle, so an interrupt that arrives between sleeps
                // ends the loop.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                try {
                    // The sleep comes before the post, so the first post happens five seconds
                    // after start.
                    Thread.sleep(5000);
                    buizjn.getRefreshHandler(game).post(buizjn.getRefreshTask(game));
                } catch (InterruptedException e) {
                    try {
                        // Sleep clears the interrupt flag when it throws, so the flag is set again
                        // before returning.
                        Thread.currentThread().interrupt();
                        return;
                    } catch (NullPointerException | IllegalArgumentException ex) {
                        buizjn.getRetryCount(game).set(1);
                        return;
                    }
                } catch (Exception ignored) {
                }
            } catch (NullPointerException | IllegalArgumentException e) {
                buizjn.getRetryCount(game).set(1);
                return;
            }
        } while (true);
    }
}
