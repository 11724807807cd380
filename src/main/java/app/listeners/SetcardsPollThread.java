/*
 * Background thread that posts the setcards timer task to its handler once a second until the
 * thread is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

public class SetcardsPollThread extends Thread {
    public final setcards activity;

    public SetcardsPollThread(setcards activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // The sleep comes before the post, so the first tick arrives after one second.
                    Thread.sleep(1000);
                    setcards.getTimerHandler(activity).post(setcards.getTimerTask(activity));
                } catch (InterruptedException ie) {
                    // Sleep clears the interrupt status, so it is set again here; that is what
                    // ends the while loop.
                    Thread.currentThread().interrupt();
                } catch (Exception ie) {
                }
            }
        } catch (NullPointerException npx) {
        }
    }
}
