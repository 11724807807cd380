package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

/**
 * Posts the animation runnable to the handler every 300 ms until interrupted. It never touches views
 * itself.
 */
public class SignalPollThread extends Thread {

    public final buizsig activity;

    public SignalPollThread(buizsig activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
            } catch (NullPointerException e) {
                return;
            }
            try {
                Thread.sleep(300);
                buizsig.getHandler(activity).post(buizsig.getAnimRunnable(activity));
            } catch (InterruptedException e) {
                try {
                    // Sleep cleared the interrupt status, so it is set again before the loop
                    // exits.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException e2) {
                }
                return;
            } catch (Exception e) {
                // keep polling on any other failure
            }
        }
    }
}
