/*
 * Background loop that sleeps three seconds and then posts the game's timer task to its timer
 * handler, repeating until this thread is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

public class PollingThread extends Thread {
    public final buizcrt game;

    public PollingThread(buizcrt game) {
        this.game = game;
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
                buizcrt.getTimerHandler(game).post(buizcrt.getTimerTask(game));
            } catch (InterruptedException interruptedException) {
                try {
                    // Restoring the interrupt flag lets the check at the top of the loop see it
                    // and return.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException e2) {
                    return;
                }
            } catch (Exception ignored) {
            }
        }
    }
}
