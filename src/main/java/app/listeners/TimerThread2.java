/*
 * Runs a background loop that posts snkldrcrt's timer runnable to its timer handler once a second
 * until the thread is interrupted, so the runnable runs on the handler's thread.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

public class TimerThread2 extends Thread {
    public final snkldrcrt game;

    public TimerThread2(snkldrcrt game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Posts the timer task once a second; a NullPointerException stops it and sets the finished flag
        do {
            try {
                // Checked before each sleep, so an interrupt between cycles ends the loop.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                try {
                    // The sleep comes before the post, so the first tick is delayed by one second.
                    Thread.sleep(1000);
                    snkldrcrt.getTimerHandler(game).post(snkldrcrt.getTimerRunnable(game));
                } catch (InterruptedException e) {
                    try {
                        // Sleep clears the interrupt flag as it throws, so the flag is set again
                        // before the thread ends.
                        Thread.currentThread().interrupt();
                        return;
                    } catch (NullPointerException npe) {
                        snkldrcrt.getFinishedFlag(game).set(1);
                        return;
                    }
                } catch (Exception ignored) {
                }
            } catch (NullPointerException e) {
                snkldrcrt.getFinishedFlag(game).set(1);
                return;
            }
        } while (true);
    }
}
