/*
 * Result callback for a Wi-Fi P2P request on snkldrcrt. On success it shows the waiting text, sets
 * the discovery flag, starts the listen and update threads and records discovery state 1. On
 * failure it shows the failed text in red and a hint that depends on whether Wi-Fi is on.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

import android.net.wifi.p2p.WifiP2pManager;

public class WifiDirectActionListener implements WifiP2pManager.ActionListener {

    public final snkldrcrt activity;

    public WifiDirectActionListener(snkldrcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        try {
            snkldrcrt.getStatusView(activity).setText(snkldrcrt.getWaitingText(activity));
            snkldrcrt.getDiscoveryFlag(activity).set(1);
            snkldrcrt.getListenThread(activity).start();
            snkldrcrt.getUpdateThread(activity).start();
            snkldrcrt.setDiscoveryState(activity, 1);
        } catch (NullPointerException e) {
            // A NullPointerException in any of the success steps sets the error flag instead of
            // escaping the callback.
            snkldrcrt.getErrorFlag(activity).set(1);
        }
    }

    @Override
    public void onFailure(int i) {
        // -65536 as an ARGB int is opaque red.
        snkldrcrt.getStatusView(activity).setTextColor(-65536);
        snkldrcrt.getStatusView(activity).setText(snkldrcrt.getFailedText(activity));
        // A retry hint is shown when Wi-Fi is already enabled, and a hint to enable Wi-Fi
        // otherwise.
        if (snkldrcrt.getWifiManager(activity).isWifiEnabled()) {
            snkldrcrt.getHintView(activity).setText(snkldrcrt.getRetryText(activity));
        } else {
            snkldrcrt.getHintView(activity).setText(snkldrcrt.getEnableWifiText(activity));
        }
    }
}
