/*
 * Wi-Fi Direct action callback. On success it sets the snkldrcrt Wi-Fi state to 1. A failure
 * changes nothing, whatever its reason code.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

import android.net.wifi.p2p.WifiP2pManager;

public class WifiActionListener4 implements WifiP2pManager.ActionListener {
    public final snkldrcrt activity;

    public WifiActionListener4(snkldrcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0) {
    }

    @Override
    public void onSuccess() {
        snkldrcrt.setWifiState(this.activity, 1);
    }
}
