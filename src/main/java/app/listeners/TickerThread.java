/*
 * Runs a background loop that posts ludocrt's move task to its tick handler every 300 ms, about
 * three times a second, until the thread is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

public class TickerThread extends Thread {
    public final ludocrt game;

    public TickerThread(ludocrt game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Posts the move task every 300 ms until the thread is interrupted
        do {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
            } catch (NullPointerException e) {
                return;
            }
            try {
                // The first post comes 300 ms after start, and any exception from the post other
                // than an interrupt is ignored so the loop continues.
                Thread.sleep(300);
                ludocrt.getTickHandler(game).post(ludocrt.getMoveTask(game));
            } catch (InterruptedException e) {
                try {
                    // Restores the interrupt flag that the sleep cleared, then ends the thread.
                    Thread.currentThread().interrupt();
                    return;
                } catch (NullPointerException npe) {
                    return;
                }
            } catch (Exception ignored) {
            }
        } while (true);
    }
}
