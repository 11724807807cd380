/*
 * Handles a home-screen button click in three ways. While the home state is 0 it only refreshes
 * the location. With Wi-Fi on it drops any connection and opens the snkldrcrt screen. Otherwise it
 * turns Wi-Fi on, shows a prompt and schedules a follow-up task after 4000 ms.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;
import allgames.pradhyu.com.allgames.snkldrhome;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

public class WifiClickListener2
        implements View.OnClickListener {
    public final snkldrhome home;

    public WifiClickListener2(snkldrhome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if (snkldrhome.getState(home) == 0)
            snkldrhome.refreshLocation(home);
        else {
            if (snkldrhome.getWifiManager(home).isWifiEnabled()) {
                snkldrhome.disconnectIfConnected(home);

                Intent activityIntent = new Intent(home, snkldrcrt.class);
                home.startActivity(activityIntent);
            } else {
                snkldrhome.getWifiManager(home).setWifiEnabled(true);

                // show can throw BadTokenException when the home window's token is no longer
                // valid; it is ignored so the buttons are still disabled and the delayed task is
                // still posted.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(home);
                    builder.setMessage(snkldrhome.getPromptText(home));
                    builder.setCancelable(false);
                    snkldrhome.setDialog(home, builder.create());
                    snkldrhome.getDialog(home).show();
                } catch (WindowManager.BadTokenException e) {
                }

                snkldrhome.getCreateButton(home).setEnabled(false);
                snkldrhome.getJoinButton(home).setEnabled(false);
                v.postDelayed(new StartActivityRunnable(this), 4000);
            }
        }
    }
}
