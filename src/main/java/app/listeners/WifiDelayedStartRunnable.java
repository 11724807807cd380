/*
 * Deferred step of the Wi-Fi connect flow. It closes the stored Wi-Fi dialog if there is one,
 * calls prepareLaunch, and starts inoroutcrt from the parent handler's inorouthome activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;
import allgames.pradhyu.com.allgames.inorouthome;

import android.content.Intent;

public class WifiDelayedStartRunnable implements Runnable {

    public final WifiHomeConnectClick parent;

    public WifiDelayedStartRunnable(WifiHomeConnectClick parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The stored dialog may be null, so it is checked before cancel.
        if (inorouthome.getWifiDialog(parent.activity) != null) {
            inorouthome.getWifiDialog(parent.activity).cancel();
        }
        inorouthome.prepareLaunch(parent.activity);
        Intent intent = new Intent(parent.activity, inoroutcrt.class);
        parent.activity.startActivity(intent);
    }
}
