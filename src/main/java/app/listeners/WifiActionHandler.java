/*
 * Reports the result of a WiFi P2P request on the ludojn refresh button, as red error text or
 * black success text, and sets the activity's state flags.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;

/**
 * Handles success/failure of the WiFi P2P action
 */
public class WifiActionHandler implements WifiP2pManager.ActionListener {

    public final ludojn ludoActivity;

    public WifiActionHandler(ludojn ludoActivity) {
        this.ludoActivity = ludoActivity;
    }

    @Override
    public void onFailure(int reason) {
        // The failure reason code is not used; the text depends only on whether WiFi is switched
        // on.
        ludojn.getRefreshButton(ludoActivity).setTextColor(Color.RED);
        if (ludojn.getWifiManager(ludoActivity).isWifiEnabled()) {
            ludojn.getRefreshButton(ludoActivity).setText("error \n" + ludojn.getWifiErrorText(ludoActivity));
        } else {
            ludojn.getRefreshButton(ludoActivity).setText("error \n" + ludojn.getWifiDisabledText(ludoActivity));
        }
        // wifiState becomes 1 on both failure and success.
        ludojn.setWifiState(ludoActivity, 1);
    }

    @Override
    public void onSuccess() {
        ludojn.getRefreshButton(ludoActivity).setTextColor(Color.BLACK);
        ludojn.getRefreshButton(ludoActivity).setText(ludojn.getSuccessText(ludoActivity));
        // Only a success also sets searchState to 1.
        ludojn.setSearchState(ludoActivity, 1);
        ludojn.setWifiState(ludoActivity, 1);
    }
}
