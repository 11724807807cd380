/*
 * Runs once the delay posted by WifiToggleListener ends. It cancels the setcardshome dialog if one
 * is stored, calls disconnectIfConnected, and starts the setcardsjn activity from that same
 * setcardshome.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;
import allgames.pradhyu.com.allgames.setcardsjn;

import android.content.Intent;

public class DelayedLaunchRunnable implements Runnable {
    public final WifiToggleListener host;

    public DelayedLaunchRunnable(WifiToggleListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (setcardshome.getDialog(this.host.host) != null) {
            setcardshome.getDialog(this.host.host).cancel();
        }
        setcardshome.disconnectIfConnected(this.host.host);
        Intent startGameIntent = new Intent(this.host.host, setcardsjn.class);
        this.host.host.startActivity(startGameIntent);
    }
}
