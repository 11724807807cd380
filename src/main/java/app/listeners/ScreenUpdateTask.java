package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

/**
 * Runnable that updates the buizjn game display
 */
public class ScreenUpdateTask implements Runnable {
    public final buizjn screen;

    public ScreenUpdateTask(buizjn screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        buizjn.updateGameDisplay(screen);
    }
}
