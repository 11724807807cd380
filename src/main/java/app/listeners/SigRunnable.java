/*
 * Runnable that runs buizsig.animate on the buizsig given to its constructor.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

public class SigRunnable implements Runnable {

    public final buizsig game;

    public SigRunnable(buizsig bu) {
        game = bu;
    }

    @Override
    public void run() {

        buizsig.animate(game);
    }
}
