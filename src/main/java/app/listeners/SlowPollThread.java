/*
 * Loop that posts snkldrcrt's countdown task to its countdown handler every 3000 ms until the
 * thread is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

public class SlowPollThread extends Thread {

    public final snkldrcrt snakeActivity;

    public SlowPollThread(snkldrcrt snakeActivity) {
        this.snakeActivity = snakeActivity;
    }

    public void run() {
        while (true) {
            try {
                // Checking before each sleep means an interrupt that arrives while a post is
                // running stops the loop on the next pass.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
            } catch (NullPointerException npe) {
                return;
            }
            try {
                Thread.sleep(3000);
                snkldrcrt.getCountdownHandler(snakeActivity).post(snkldrcrt.getCountdownTask(snakeActivity));
            } catch (InterruptedException e) {
                try {
                    // A throwing sleep clears the interrupt flag, so it is restored before the
                    // thread exits.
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
