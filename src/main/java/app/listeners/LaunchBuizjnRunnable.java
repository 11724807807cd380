/*
 * Leaves the buizhome screen for buizjn: cancels any open home alert dialog, disconnects Wi-Fi if
 * connected, then starts buizjn with the holder's home activity as context.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;
import allgames.pradhyu.com.allgames.buizjn;

import android.content.Intent;

public class LaunchBuizjnRunnable implements Runnable {
    public final QuizHomeClickListener holder;

    public LaunchBuizjnRunnable(QuizHomeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The null check lets this run when no dialog exists.
        if (buizhome.getAlertDialog(holder.home) != null)
            buizhome.getAlertDialog(holder.home).cancel();
        buizhome.disconnectWifiIfConnected(holder.home);
        Intent intent = new Intent(holder.home, buizjn.class);
        holder.home.startActivity(intent);
    }
}
