/*
 * Background loop that posts buizcrt's update runnable to its handler about every 300 ms, so the
 * update work runs on the handler's thread. It exits on interrupt, whether the interrupt is
 * checked before the sleep or thrown during it.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

public class GamePollThread extends Thread {

    public final buizcrt game;

    public GamePollThread(buizcrt activity) {
        this.game = activity;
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
                buizcrt.getHandler(game).post(buizcrt.getUpdateRunnable(game));
            } catch (InterruptedException e) {
                try {
                    // Sets the interrupt flag again, since catching InterruptedException cleared
                    // it.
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
