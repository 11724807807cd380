/*
 * Callback for a Wi-Fi Direct request made by an inoroutcrt activity. Success sets its peer
 * discovery flag to 1; failure leaves the flag unchanged.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

import android.net.wifi.p2p.WifiP2pManager;

public class WifiActionListener3 implements WifiP2pManager.ActionListener {
    public final inoroutcrt activity;

    public WifiActionListener3(inoroutcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        inoroutcrt.setPeerDiscoveryFlag(this.activity, 1);
    }

    @Override
    public void onFailure(int reason) {
        //ignore
    }
}
