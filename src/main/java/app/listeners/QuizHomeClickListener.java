/*
 * Routes a click on the buizhome screen: with result flag 0 it requests location. Otherwise, with
 * Wi-Fi on, it disconnects any current Wi-Fi connection and opens buizjn. With Wi-Fi off, it turns
 * Wi-Fi on, shows a non-cancelable wait dialog, disables the create and join buttons and posts
 * LaunchBuizjnRunnable to run after 4000 ms.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;
import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

public class QuizHomeClickListener implements View.OnClickListener {

    public final buizhome home;

    public QuizHomeClickListener(buizhome buizhome) {
        this.home = buizhome;
    }

    @Override
    public void onClick(View v) {

        if (buizhome.getResultFlag(home) == 0) {
            buizhome.runRequestLocation(home);
        } else {
            if (buizhome.getWifiManager(home).isWifiEnabled()) {

                buizhome.disconnectWifiIfConnected(home);

                Intent nextIntent = new Intent(home, buizjn.class);  // Explicit intent

                home.startActivity(nextIntent);

            } else {

                buizhome.getWifiManager(home).setWifiEnabled(true);

                // A BadTokenException is swallowed, so the buttons are still disabled and the
                // delayed launch still posted when the window cannot show the dialog.
                try {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(home);

                    builder.setMessage(buizhome.getWaitText(home));
                    builder.setCancelable(false);

                    buizhome.setAlertDialog(home, builder.create());
                    buizhome.getAlertDialog(home).show();

                } catch (WindowManager.BadTokenException e) {
                }

                buizhome.getCreateButton(home).setEnabled(false);
                buizhome.getJoinButton(home).setEnabled(false);

                v.postDelayed(new LaunchBuizjnRunnable(this), 4000);
            }
        }
    }
}
