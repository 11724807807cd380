/*
 * Handles the Wi-Fi button on the home screen. A result flag of 0 starts the location request
 * instead. With Wi-Fi on, it disconnects any current connection and starts buizcrt. With Wi-Fi
 * off, it turns Wi-Fi on, shows a wait dialog, disables the create and join buttons, and posts
 * OpenBuizcrtRunnable to run later.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import allgames.pradhyu.com.allgames.buizhome;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.WindowManager;

public class HomeWifiClickListener implements View.OnClickListener {

    public final buizhome home;

    public HomeWifiClickListener(buizhome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {

        if (buizhome.getResultFlag(home) == 0) {
            buizhome.runRequestLocation(home);

        } else {
            WifiManager wifiManager = buizhome.getWifiManager(home);

            if (wifiManager.isWifiEnabled()) {
                buizhome.disconnectWifiIfConnected(home);
                Intent intent = new Intent(home, buizcrt.class);
                home.startActivity(intent);

            } else {
                buizhome.getWifiManager(home).setWifiEnabled(true);

                try {
                    // The dialog can't be dismissed by the user. If the window can't host it,
                    // BadTokenException is caught and the flow continues without the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(home);
                    builder.setMessage(buizhome.getWaitText(home));
                    builder.setCancelable(false);
                    buizhome.setAlertDialog(home, builder.create());
                    buizhome.getAlertDialog(home).show();

                } catch (WindowManager.BadTokenException e) {
                }

                // Both buttons are disabled so no second request starts during the delay.
                buizhome.getCreateButton(home).setEnabled(false);
                buizhome.getJoinButton(home).setEnabled(false);
                // Give Wi-Fi time to come up before continuing
                view.postDelayed(new OpenBuizcrtRunnable(this), 4000);
            }
        }
    }
}
