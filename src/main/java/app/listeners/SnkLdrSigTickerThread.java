/*
 * Background thread that posts snkldrsig's tick task to the activity's handler every 300 ms until
 * interrupted, so the task runs on the handler's thread.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrsig;

public class SnkLdrSigTickerThread extends Thread {
    public final snkldrsig activity;

    public SnkLdrSigTickerThread(snkldrsig activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (; ; ){
            try {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
            } catch (NullPointerException e) {
                return;
            }

			try {
				  // The delay precedes each post, giving about three posts a second, the first 300
				  // ms after start.
				  Thread.sleep(300);
                   snkldrsig.getHandler(activity).post(snkldrsig.getTickTask(activity));

            } catch (InterruptedException e) {
                try {
					  // sleep clears the interrupt flag when it throws; it is restored here before
					  // the thread returns.
					  Thread.currentThread().interrupt();

			    } catch (NullPointerException f) {
                      return;
                }
                return;

		    } catch (Exception v) {
		    }
        }
    }
}
