/*
 * Background thread that posts setcardsjn's help runnable to its help handler, so the runnable
 * runs on that handler's thread; an interrupt ends the loop.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

// Posts the activity's periodic task once a second.
public class SetCardsTickerThread extends Thread {
    public final setcardsjn activity;

    public SetCardsTickerThread(setcardsjn activity) {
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
				  // The sleep comes before the post, so the first post happens about a second
				  // after the thread starts.
				  Thread.sleep(1000); //1000 ms = 1 sec
                   // Any other exception, such as one from a null handler, is caught below and the
                   // loop carries on.
                   setcardsjn.getHelpHandler(activity).post(setcardsjn.getHelpRunnable(activity));

            } catch (InterruptedException e) {
                try {
					  // sleep clears the interrupt flag when it throws, so the flag is set again
					  // before the thread returns.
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
