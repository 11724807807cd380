/*
 * Runnable that leaves snkldrhome: it cancels the home's dialog if one exists, calls
 * disconnectIfConnected, then starts the snkldrjn activity, reaching the home through the
 * WifiCheckClickListener's home field.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;
import allgames.pradhyu.com.allgames.snkldrjn;

import android.content.Intent;

public class HomeTimeoutTask implements Runnable {
    public final WifiCheckClickListener host;

    public HomeTimeoutTask(WifiCheckClickListener h) {
        host = h;
    }

    @Override
    public void run() {
        if (snkldrhome.getDialog(host.home) != null) {
            snkldrhome.getDialog(host.home).cancel();
        }
        snkldrhome.disconnectIfConnected(host.home);
        Intent intent = new Intent(host.home, snkldrjn.class);
        host.home.startActivity(intent);
    }
}
