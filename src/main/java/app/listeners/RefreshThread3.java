/*
 * Background loop for a buizjn screen that hands the timer runnable to the owner's timer handler,
 * so the runnable itself runs on that handler's thread.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

// Posts the timer runnable every 3 seconds until interrupted.
public class RefreshThread3 extends Thread {
    public final buizjn owner;

    public RefreshThread3(buizjn buizjn1) {
        owner = buizjn1;

    }


    @Override
    public void run() {
        while (true) {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
            } catch (NullPointerException ignored) {
                break;
            }
            try {
                Thread.sleep(3000);
                buizjn.getTimerHandler(owner).post(buizjn.getTimerRunnable(owner));

            } catch (InterruptedException e) {
                try {
                    // Thread.sleep clears the interrupt status when it throws, so the status is
                    // set again here. The check at the top of the next pass then sees it and
                    // breaks out of the loop.
                    Thread.currentThread().interrupt();
               } catch (NullPointerException ignored) {

                    break;
                }
            } catch (Exception e) {

            }
        }
    }
}
