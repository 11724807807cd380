/*
 * Runnable that calls snkldrcrt.checkWifiConnection on the board it was built with, each time run
 * is invoked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

public class BoardRefreshRunnable implements Runnable {
    public final snkldrcrt board;

    public BoardRefreshRunnable(snkldrcrt board) {
        this.board = board;
    }

    @Override
    public void run() {
        snkldrcrt.checkWifiConnection(this.board);
    }
}
