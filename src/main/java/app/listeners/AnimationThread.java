/*
 * Runs a background loop that sleeps 300 ms and then posts the game's frame task to its UI
 * handler, so the task runs on that handler's thread about three times a second until this thread
 * is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

public class AnimationThread extends Thread {
    public final ludosig game;

    public AnimationThread(ludosig game) {
        this.game = game;
    }

    @Override
    public void run() {
        while (true) {
            try {
                try {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                } catch (NullPointerException e) {
                    return;
                }
                Thread.sleep(300);
                ludosig.getUiHandler(game).post(ludosig.getFrameTask(game));
            } catch (InterruptedException interruptedException) {
                try {
                    // Restoring the interrupt flag makes the check at the top of the next pass
                    // return, which ends the loop.
                    Thread.currentThread().interrupt();
                } catch (NullPointerException e2) {
                    return;
                }
            } catch (Exception ignored) {
            }
        }
    }
}
