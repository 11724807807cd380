/*
 * The GPS flag gates the click: at 0 only a location request is made. Otherwise, with Wi-Fi on,
 * disconnectWifi runs and the game activity starts at once. With Wi-Fi off, Wi-Fi is switched on
 * and a non-cancelable message dialog is kept on the home screen for WifiRetryRunnable to close.
 * The create and join buttons are then disabled, and that runnable is posted on the clicked view.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;
import allgames.pradhyu.com.allgames.inoroutjn;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

/**
 * Start button on inorouthome: opens the game activity, switching
 * Wi-Fi on first and waiting 4 seconds if it is off.
 */
public class WifiStartListener implements View.OnClickListener {

    public final inorouthome home;

    public WifiStartListener(inorouthome inorouthome) {
        this.home = inorouthome;
    }

    @Override
    public void onClick(View view) {
        if (inorouthome.getGpsFlag(home) == 0) {
            inorouthome.requestLocation(home);
        } else {
            if (inorouthome.getWifiManager(home).isWifiEnabled()) {
                inorouthome.disconnectWifi(home);
                Intent intent = new Intent(home, inoroutjn.class);
                home.startActivity(intent);
            } else {
                inorouthome.getWifiManager(home).setWifiEnabled(true);
                // A BadTokenException from a window that can no longer show dialogs is swallowed;
                // the buttons are still disabled and the delayed start is still posted.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(home);
                    builder.setMessage(inorouthome.getPleaseDownloadText(home));
                    builder.setCancelable(false);
                    inorouthome.setHelpDialog(home, builder.create());
                    inorouthome.getHelpDialog(home).show();
                } catch (WindowManager.BadTokenException e) {
                }

                inorouthome.getCreateButton(home).setEnabled(false);
                inorouthome.getJoinButton(home).setEnabled(false);
                // After 4000 ms the runnable closes the dialog, disconnects and opens the game
                // activity without rechecking whether Wi-Fi is enabled.
                view.postDelayed(new WifiRetryRunnable(this), 4000);
            }
        }
    }
}
