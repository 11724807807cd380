/*
 * Background loop for a setcardsjn activity. It repeatedly hands the search runnable to the search
 * handler, so the work runs there, and it stops when interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

public class SlowPollingThread extends Thread {

    public final setcardsjn activity;

    public SlowPollingThread(setcardsjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // posts the search task every 5 seconds until interrupted
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(5000L);
                    setcardsjn.getSearchHandler(this.activity).post(setcardsjn.getSearchRunnable(this.activity));
                } catch (InterruptedException e) {
                    // Sleep clears the interrupt flag when it throws, so the flag is set again
                    // before leaving. Exceptions from a post are swallowed and polling continues.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception ignoredError) {
                    //ignored
                }
            }
        } catch (NullPointerException | IllegalArgumentException ignored) {
            setcardsjn.getSearchState(this.activity).set(1);
        }
    }
}
