package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

/**
 * Background loop that posts the buizsig update runnable to its UI handler about every 3000 ms, so
 * the update runs on the handler's thread, until this thread is interrupted.
 */
public class SlowTickThread extends Thread {
    public final buizsig game;

    public SlowTickThread(buizsig game) {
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
                    Thread.sleep(3000);
                    buizsig.getUiHandler(SlowTickThread.this.game).post(buizsig.getUpdateRunnable(SlowTickThread.this.game));
                } catch (InterruptedException interruptedException) {
                    // Re-setting the interrupt flag makes the top-of-loop check return. Any other
                    // exception is ignored and the loop keeps ticking.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            } catch (NullPointerException ignored) {
                return;
            }
        }
    }
}
