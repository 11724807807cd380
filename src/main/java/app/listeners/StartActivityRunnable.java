package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;
import allgames.pradhyu.com.allgames.snkldrhome;

import android.content.Intent;

/**
 * A runnable helper that closes the home dialog and starts the game activity.
 */
public class StartActivityRunnable implements Runnable {

    /** The listener whose home activity creates the intent */
    public final WifiClickListener2 owner;

    public StartActivityRunnable(WifiClickListener2 activity) {
        this.owner = activity;
    }

    /**
     * Runs after a delay. The dialog may never have been created, so it is cancelled only when it
     * exists.
     */
    @Override
    public void run() {

        // Close the dialog box
        if (snkldrhome.getDialog(owner.home) != null) {
            snkldrhome.getDialog(owner.home).cancel();
        }

        // Disconnects before the game activity starts.
        snkldrhome.disconnectIfConnected(owner.home);

        // Start the Game Activity
        Intent i = new Intent(owner.home, snkldrcrt.class);
        owner.home.startActivity(i);
    }
}
