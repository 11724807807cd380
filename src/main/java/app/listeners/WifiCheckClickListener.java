/*
 * Starts a snkldr game from the home screen. Play mode 0 starts a local game at once. Otherwise,
 * with Wi-Fi on it prepares and opens the join screen; with Wi-Fi off it turns Wi-Fi on, shows a
 * non-cancelable message, disables join and host, and posts a timeout task.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;
import allgames.pradhyu.com.allgames.snkldrjn;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

public class WifiCheckClickListener implements View.OnClickListener {
    public final snkldrhome home;

    public WifiCheckClickListener(snkldrhome home) {
        this.home = home;
    }

    public void onClick(View v) {

        if (home.getPlayMode(home) == 0) {
            home.startLocalGame(home);

        } else {


            if (home.getWifiManager(home).isWifiEnabled()) {

                // prepareJoin runs on the owner before the join activity is launched.
                home.prepareJoin(home);
            Intent pl=new Intent(home,snkldrjn.class);
            home.startActivity(pl);


            } else {

                home.getWifiManager(home).setWifiEnabled(true);
                // A BadTokenException from showing the dialog is ignored, so the buttons still get
                // disabled and the task still gets posted.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(

                            home);

                    builder.setMessage(home.getWifiMessage(home));
                    builder.setCancelable(false);
                    home.setWifiDialog(home, builder.create());
                    home.getWifiDialog(home).show();
                }catch (WindowManager.BadTokenException badt){

                }
                home.getJoinButton(home)

                        .setEnabled(false);

                 home.getHostButton(home).setEnabled(false);

                // The task runs 4000 ms later on the clicked view's queue.
                v.postDelayed(new HomeTimeoutTask(this), 4000);

            }
        }

    }
}
