package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

/**
 * Runnable that runs the Snakes and Ladders game's Wi-Fi connection check.
 */
public class SnkldrRunnableTwo implements Runnable {

    public final snkldrjn game;

    public SnkldrRunnableTwo(snkldrjn game) {
        this.game = game;
    }

    /**
     * Delegates to checkWifiConnection so the check can run as a Runnable.
     */
    @Override
    public void run() {
        snkldrjn.checkWifiConnection(game);
    }
}
