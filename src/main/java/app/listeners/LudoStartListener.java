/*
 * A home state of 0 only triggers a location refresh. Otherwise, with Wi-Fi on, any connection is
 * dropped and the game activity opens at once. With Wi-Fi off, Wi-Fi is switched on and a
 * non-cancelable wait dialog is stored on the home screen for LudoRetryRunnable to close. The
 * create and join buttons are then disabled, and that runnable is posted on the clicked view.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;
import allgames.pradhyu.com.allgames.ludohome;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

/**
 * Start button on ludohome: opens the game activity, switching
 * Wi-Fi on first and waiting 4 seconds if it is off.
 */
public class LudoStartListener implements View.OnClickListener {

    public final ludohome home;

    public LudoStartListener(ludohome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        if (ludohome.getState(home) == 0) {
            ludohome.refreshLocation(home);
        } else {
            if (ludohome.getWifiManager(home).isWifiEnabled()) {
                ludohome.disconnectIfConnected(home);
                Intent intent = new Intent(home, ludocrt.class);
                home.startActivity(intent);
            } else {
                ludohome.getWifiManager(home).setWifiEnabled(true);

                // A BadTokenException from a window that can no longer show dialogs is swallowed;
                // the buttons are still disabled and the delayed start is still posted.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(home);
                    builder.setMessage(ludohome.getPromptText(home));
                    builder.setCancelable(false);
                    ludohome.setDialog(home, builder.create());
                    ludohome.getDialog(home).show();
                } catch (WindowManager.BadTokenException e) {
                }

                ludohome.getCreateButton(home).setEnabled(false);
                ludohome.getJoinButton(home).setEnabled(false);
                // After 4000 ms the runnable disconnects and starts the game activity without
                // checking again whether Wi-Fi came up.
                view.postDelayed(new LudoRetryRunnable(this), 4000);
            }
        }
    }
}
