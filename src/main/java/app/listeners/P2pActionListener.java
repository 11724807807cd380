/*
 * Receives the outcome of a snkldrjn Wi-Fi Direct request and reports it in the search text;
 * either outcome sets discovery state and discovery active to 1. Failure shows red error text,
 * with a hint picked by whether Wi-Fi is enabled.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;

public class P2pActionListener implements WifiP2pManager.ActionListener {
    public final snkldrjn host;

    public P2pActionListener(snkldrjn host) {
        this.host = host;
    }

    @Override
    public void onFailure(int reasonCode) {
        snkldrjn.getSearchText(host).setTextColor(Color.RED);
        if (snkldrjn.getWifiManager(host).isWifiEnabled()) {
            snkldrjn.getSearchText(host).setText("error \n" + snkldrjn.getReappearMsg(host));
        } else {
            snkldrjn.getSearchText(host).setText("error \n" + snkldrjn.getWifiOffMsg(host));
        }
        // Marked active and found on failure too, so the peer list is asked once and refresh can
        // search again.
        snkldrjn.setDiscoveryState(host, 1);
        snkldrjn.setDiscoveryActive(host, 1);
    }

    @Override
    public void onSuccess() {
        // Black is set explicitly because an earlier failure may have left the search text red.
        snkldrjn.getSearchText(host).setTextColor(Color.BLACK);
        snkldrjn.getSearchText(host).setText(snkldrjn.getSearchDeviceMsg(host));
        snkldrjn.setDiscoveryState(host, 1);
        snkldrjn.setDiscoveryActive(host, 1);
    }
}
