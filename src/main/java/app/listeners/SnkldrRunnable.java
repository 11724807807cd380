/*
 * Runnable that calls snkldrjn.pollPeers with the stored activity each time it runs; it keeps no
 * other state.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

public class SnkldrRunnable implements Runnable {
    public final snkldrjn snakeLadderActivity;
    public SnkldrRunnable(snkldrjn snakeLadderActivity) {
        this.snakeLadderActivity = snakeLadderActivity;
    }

    @Override
    public void run() {
        snkldrjn.pollPeers(snakeLadderActivity);
    }
}
