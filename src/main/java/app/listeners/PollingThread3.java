/*
 * Background loop for a setcardsjn activity. It hands the refresh runnable to the refresh handler,
 * so the work runs on that handler's thread rather than on this one.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

//Posts the refresh task every 3 seconds until interrupted
public class PollingThread3 extends Thread {
    public final setcardsjn activity;

    public PollingThread3(setcardsjn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(3000L);
                    setcardsjn.getRefreshHandler(this.activity).post(setcardsjn.getRefreshRunnable(this.activity));
                } catch (InterruptedException e) {
                    // Sleep clears the interrupt flag when it throws, so the flag is set again
                    // before breaking. Other exceptions from a post are swallowed and polling
                    // continues.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception ignoredError) {
                    //ignored
                }
            }
        } catch (NullPointerException ignored) {
            //ignored
        }

    }
}
