/*
 * Click handler on the setcardshome screen that leads to the setcardsjn activity. At state 0 it
 * only calls refreshLocation. Otherwise, with Wi-Fi already on, it calls disconnectIfConnected and
 * starts setcardsjn at once. With Wi-Fi off, it switches Wi-Fi on, shows a non-cancelable prompt,
 * disables the create and join buttons, and leaves the launch to DelayedLaunchRunnable four
 * seconds later.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;
import allgames.pradhyu.com.allgames.setcardsjn;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.WindowManager;

//Switch wifi listener
public class WifiToggleListener implements View.OnClickListener {
    public final setcardshome host;

    public WifiToggleListener(setcardshome host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (setcardshome.getState(this.host) == 0) {
            setcardshome.refreshLocation(this.host);
        } else {
            WifiManager wifiMgr = setcardshome.getWifiManager(this.host);
            if (wifiMgr.isWifiEnabled()) {
                setcardshome.disconnectIfConnected(this.host);
                Intent startGameIntent = new Intent(this.host, setcardsjn.class);
                this.host.startActivity(startGameIntent);
            } else {
                wifiMgr.setWifiEnabled(true);
                try {
                    AlertDialog.Builder msgAlert = new AlertDialog.Builder(this.host);
                    msgAlert.setMessage(setcardshome.getPromptText(this.host));
                    msgAlert.setCancelable(false);
                    setcardshome.setDialog(this.host, msgAlert.create());
                    setcardshome.getDialog(this.host).show();
                } catch (WindowManager.BadTokenException ignored) {
                    //ignore
                }
                setcardshome.getCreateButton(this.host).setEnabled(false);
                setcardshome.getJoinButton(this.host).setEnabled(false);
                v.postDelayed(new DelayedLaunchRunnable(this), 4000);
            }
        }
    }
}
