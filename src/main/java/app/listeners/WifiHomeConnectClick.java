/*
 * Connect handler for inorouthome with three paths. In mode 0 it shows the prompt. With Wi-Fi
 * already on, it calls prepareLaunch and starts inoroutcrt at once. Otherwise it turns Wi-Fi on,
 * shows a non-cancelable waiting dialog, disables the host and join buttons, and schedules
 * WifiDelayedStartRunnable to close the dialog and launch 4 s later.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;
import allgames.pradhyu.com.allgames.inorouthome;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

public class WifiHomeConnectClick implements View.OnClickListener {

    public final inorouthome activity;

    public WifiHomeConnectClick(inorouthome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (inorouthome.getMode(activity) == 0) {
            inorouthome.showPrompt(activity);
        } else if (inorouthome.getWifiManager(activity).isWifiEnabled()) {
            inorouthome.prepareLaunch(activity);
            Intent intent = new Intent(activity, inoroutcrt.class);
            activity.startActivity(intent);
        } else {
            inorouthome.getWifiManager(activity).setWifiEnabled(true);
            // A BadTokenException from showing the dialog is ignored, so the buttons are still
            // disabled and the delayed start is still scheduled.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(inorouthome.getEnablingWifiText(activity));
                builder.setCancelable(false);
                inorouthome.setWifiDialog(activity, builder.create());
                inorouthome.getWifiDialog(activity).show();
            } catch (WindowManager.BadTokenException e) {
            }
            // The host and join buttons stay disabled during the wait, so they cannot be pressed
            // again before the delayed launch.
            inorouthome.getHostButton(activity).setEnabled(false);
            inorouthome.getJoinButton(activity).setEnabled(false);
            // give Wi-Fi time to come up before starting
            view.postDelayed(new WifiDelayedStartRunnable(this), 4000);
        }
    }
}
