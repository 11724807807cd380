package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;
import allgames.pradhyu.com.allgames.inoroutjn;

import android.content.Intent;

/**
 * Runnable posted 4 seconds after Wi-Fi was switched on:
 * closes the waiting dialog and opens the game activity.
 */
public class WifiRetryRunnable implements Runnable {

    public final WifiStartListener outer;

    public WifiRetryRunnable(WifiStartListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The dialog is checked for null before cancelling; the activity is started either way.
        if (inorouthome.getHelpDialog(outer.home) != null) {
            inorouthome.getHelpDialog(outer.home).cancel();
        }
        // Same order as the Wi-Fi-on path in WifiStartListener: disconnect, then open inoroutjn.
        inorouthome.disconnectWifi(outer.home);
        Intent intent = new Intent(outer.home, inoroutjn.class);
        outer.home.startActivity(intent);
    }
}
