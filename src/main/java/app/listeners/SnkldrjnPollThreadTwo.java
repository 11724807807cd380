/*
 * Background thread that posts the snkldrjn slow task to its slow handler every 3000 milliseconds
 * until interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

public class SnkldrjnPollThreadTwo extends Thread {
    public final snkldrjn activity;

    public SnkldrjnPollThreadTwo(snkldrjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(3000);
                    snkldrjn.getSlowHandler(activity).post(snkldrjn.getSlowTask(activity));
                } catch (InterruptedException ie) {
                    // The interrupt status cleared by sleep is set again so the while condition
                    // stops the loop.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException npx) {
                    // A NullPointerException escapes the general catch and ends the thread through
                    // the outer handler; other exceptions are skipped.
                    throw npx;
                } catch (Exception ie) {
                }
            }
        } catch (NullPointerException npx) {
        }
    }
}
