/*
 * Each time it runs, it has the inoroutjn game poll its peers once.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

public class InOutRunnable implements Runnable {

    public final inoroutjn game;

    public InOutRunnable(inoroutjn inoroutjn) {
        this.game = inoroutjn;
    }

    @Override
    public void run() {

        inoroutjn.pollPeers(game);

    }
}
