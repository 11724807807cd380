package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;
import allgames.pradhyu.com.allgames.ludohome;

import android.content.Intent;

/**
 * Runnable posted 4 seconds after Wi-Fi was switched on:
 * closes the waiting dialog and opens the game activity.
 */
public class LudoRetryRunnable implements Runnable {

    public final LudoStartListener outer;

    public LudoRetryRunnable(LudoStartListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Null-checked before cancelling; ludocrt is opened whether or not a dialog exists.
        if (ludohome.getDialog(outer.home) != null) {
            ludohome.getDialog(outer.home).cancel();
        }
        // Same order as the Wi-Fi-on path in LudoStartListener.
        ludohome.disconnectIfConnected(outer.home);
        Intent intent = new Intent(outer.home, ludocrt.class);
        outer.home.startActivity(intent);
    }
}
