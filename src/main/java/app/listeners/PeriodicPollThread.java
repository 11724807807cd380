package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

/**
 * Background thread that posts the activity's peer task to its peer handler every 3 seconds.
 * Exits when the thread is interrupted.
 */
public class PeriodicPollThread extends Thread {

    public final inoroutjn activity;

    public PeriodicPollThread(inoroutjn activity) {this.activity = activity;}

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // The sleep comes before the post, so the first post happens 3 seconds after
                    // start.
                    sleep(3000);
                    inoroutjn.getPeerHandler(activity).post(inoroutjn.getPeerTask(activity));
                } catch (InterruptedException ie) {
                    // The interrupt flag is cleared when sleep throws. Setting it again lets the
                    // while condition end the loop. Other exceptions are swallowed and polling
                    // continues.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {}
            }
        } catch (NullPointerException ignored) {}
    }
}
