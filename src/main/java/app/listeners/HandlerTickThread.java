/*
 * Background loop that posts the ludojn update runnable to the game's UI handler about every 300
 * ms, so the update runs on the handler's thread, until this thread is interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

public class HandlerTickThread extends Thread {
    public final ludojn game;

    public HandlerTickThread(ludojn game) {
        super();
        this.game = game;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                try {
                    Thread.sleep(300);
                    ludojn.getUiHandler(HandlerTickThread.this.game).post(ludojn.getUpdateRunnable(HandlerTickThread.this.game));
                } catch (InterruptedException interruptedException) {
                    // Restoring the interrupt flag lets the check at the top of the loop end the
                    // thread. Other exceptions are swallowed and the loop goes on.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            } catch (NullPointerException ignored) {
                return;
            }
        }
    }
}
