/*
 * Runnable that leaves the home screen for buizcrt. It cancels buizhome's alert dialog if one
 * exists, disconnects Wi-Fi through buizhome, then starts the buizcrt activity from the home
 * context.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import allgames.pradhyu.com.allgames.buizhome;

import android.content.Intent;

public class OpenBuizcrtRunnable implements Runnable {
    public final HomeWifiClickListener owner;

    public OpenBuizcrtRunnable(HomeWifiClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent startIntent;
        if (buizhome.getAlertDialog(owner.home) != null) {
            buizhome.getAlertDialog(owner.home).cancel();
        }
        buizhome.disconnectWifiIfConnected(owner.home);

        startIntent = new Intent(owner.home, buizcrt.class);
        owner.home.startActivity(startIntent);
    }
}
