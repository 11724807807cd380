/*
 * Background thread that posts the snkldrjn fast task to its fast handler every 300 milliseconds
 * until interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

public class SnkldrjnPollThread extends Thread {
    public final snkldrjn activity;

    public SnkldrjnPollThread(snkldrjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(300);
                    snkldrjn.getFastHandler(activity).post(snkldrjn.getFastTask(activity));
                } catch (InterruptedException ie) {
                    // Sleep clears the interrupt status, so it is set again to end the loop.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException npx) {
                    // A NullPointerException is rethrown past the general catch below; the outer
                    // catch then ends the thread quietly.
                    throw npx;
                } catch (Exception ie) {
                }
            }
        } catch (NullPointerException npx) {
        }
    }
}
