package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

/**
 * PollingThread2: timing thread for ludocrt.
 * Posts the game's timer task to its handler every 3 seconds until interrupted.
 */
public class PollingThread2 extends Thread {
    public final ludocrt game;

    public PollingThread2(ludocrt activity) { game = activity; }

    @Override
    public void run() {
        while (true) {
            try {
                // The interrupt flag is checked at the top of every loop, so an interrupt between
                // posts ends the thread.
                if (Thread.currentThread().isInterrupted()) return;
            } catch (NullPointerException e) {
                return;
            }
            try {
                // The sleep comes first, so the first post happens 3 seconds after start.
                Thread.sleep(3000L);
                ludocrt.getTimerHandler(game).post(ludocrt.getTimerTask(game));
            } catch (InterruptedException e) {
                try {
                    // Catching InterruptedException clears the flag, so it is set again before
                    // returning.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException e2) {
                    // stop polling anyway
                }
                return;
            } catch (Exception e) {
                // Ignore other exceptions
            }
        }
    }
}
