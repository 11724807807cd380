/*
 * Leaves the ludohome screen for the ludojn activity. It cancels the screen's dialog if there is
 * one, disconnects if a connection exists, and then starts ludojn. It reaches the activity through
 * the owner field of the WifiClickListener it was given.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;
import allgames.pradhyu.com.allgames.ludojn;

import android.content.Intent;

public class LudoStartRunnable implements Runnable {
    public final WifiClickListener host;

    public LudoStartRunnable(WifiClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // cancel activity dialog for ludo host
        if (ludohome.getDialog(host.owner) != null) {
            ludohome.getDialog(host.owner).cancel();
        }
        ludohome.disconnectIfConnected(host.owner);
        Intent myIntent = new Intent(host.owner, ludojn.class);
        host.owner.startActivity(myIntent);
    }
}
