/*
 * Loop that posts snkldrcrt's fast task to its fast handler every 300 ms until the thread is
 * interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

public class FastPollThread extends Thread {

    public final snkldrcrt snakeActivity;

    public FastPollThread(snkldrcrt snakeActivity) {
        this.snakeActivity = snakeActivity;
    }

    public void run() {
        while (true) {
            try {
                // The flag is checked before each sleep, so an interrupt that arrives while a post
                // is running ends the loop on the next pass.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
            } catch (NullPointerException npe) {
                return;
            }
            try {
                Thread.sleep(300);
                snkldrcrt.getFastHandler(snakeActivity).post(snkldrcrt.getFastTask(snakeActivity));
            } catch (InterruptedException e) {
                try {
                    // A throwing sleep clears the interrupt flag, so it is set again before the
                    // thread returns.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException npe) {
                    return;
                }
                return;
            } catch (Exception e) {
            }
        }
    }
}
