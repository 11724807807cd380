/*
 * Background loop for a ludojn screen that hands the poll runnable to the owner's poll handler, so
 * the runnable itself runs on that handler's thread.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

// Posts the poll runnable every 3 seconds until interrupted.
public class PollThread extends Thread {
    public final ludojn owner;

    public PollThread(ludojn ludojn1) {
        owner = ludojn1;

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
                ludojn.getPollHandler(owner).post(ludojn.getPollRunnable(owner));

            } catch (InterruptedException e) {
                try {
                    // Thread.sleep clears the interrupt status when it throws, so the status is
                    // set again here. The check at the top of the next pass then sees it and ends
                    // the loop.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException ignored) {


                    break;
                }
            }
            catch (Exception e){

            }
        }
    }
}
