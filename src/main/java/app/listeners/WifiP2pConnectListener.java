/*
 * Reports the result of a Wi-Fi P2P request on the search label. On failure the label turns red
 * and shows an error line plus a hint chosen by whether Wi-Fi is enabled. On success it turns
 * black, shows the search text again, and sets both the peers-requested and discovering values to
 * 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;

public class WifiP2pConnectListener implements WifiP2pManager.ActionListener {
    public final inoroutjn activity;

    public WifiP2pConnectListener(inoroutjn inoroutjn) {
        this.activity = inoroutjn;
    }

    @Override
    public void onFailure(int i) {
        inoroutjn.getSearchLabel(activity).setTextColor( Color.RED);
        // The reason code passed in is not read; only the Wi-Fi state chooses which hint follows
        // the error line.
        if (inoroutjn.getWifiManager(activity).isWifiEnabled()) {
            // The newline puts the hint on a second line below the word error.
            inoroutjn.getSearchLabel(activity).setText("error \n" + inoroutjn.getReappearText(activity));
        } else {
            inoroutjn.getSearchLabel(activity).setText("error \n" + inoroutjn.getWifiWarningText(activity));
        }
        // Only success sets discovering, so the next poll tries discovery again.
    }


    @Override
    public void onSuccess() {
        inoroutjn.getSearchLabel(activity).setTextColor( Color.BLACK);
        inoroutjn.getSearchLabel(activity).setText(inoroutjn.getSearchText(activity));
        // Peers-requested is set before discovering, both to 1.
        inoroutjn.setPeersRequested(activity, 1);
        inoroutjn.setDiscovering(activity, 1);
    }
}
