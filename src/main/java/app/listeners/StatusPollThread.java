/*
 * Background loop for a ludojn screen that hands the status runnable to the owner's status
 * handler, so the runnable runs on that handler's thread.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

// Posts the status runnable every 5 seconds; the stop state is only set when the loop ends on an exception.
public class StatusPollThread extends Thread {
    public final ludojn owner;

    public StatusPollThread(ludojn ludojn1) {
        owner = ludojn1;

    }


    @Override
    public void run() {
        while (true) {
            try {
                if (Thread.currentThread().isInterrupted()) {

                    // An interrupt seen here returns at once and skips the stop-state update
                    // below.
                    return;
                }
            } catch (NullPointerException | IllegalArgumentException ignored) {

                break;
            }
            try {
                Thread.sleep(5000);
                ludojn.getStatusHandler(owner).post(ludojn.getStatusRunnable(owner));

            } catch (InterruptedException e) {
                try {
                    // The interrupt status, which the failed sleep cleared, is restored before
                    // returning, so later checks on this thread still see it.
                    Thread.currentThread().interrupt();
                    return;
                } catch (NullPointerException | IllegalArgumentException ignored) {

                    break;
                }
            }
            catch (Exception e){

            }
        }

        ludojn.getStopState(owner).set(1);

    }
}
