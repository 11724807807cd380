/*
 * Reports the outcome of a Wi-Fi P2P request on the owner's search label. Failure turns it red
 * with an error note; success shows the connect text, reveals the not-connected label and sets the
 * connect state to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

public class WifiP2pActionListener implements WifiP2pManager.ActionListener {
    public final inoroutjn owner;

    public WifiP2pActionListener(inoroutjn owner) {
        this.owner = owner;
    }


    @Override
    public void onFailure(int reason) {
        inoroutjn.getSearchLabel(owner).setTextColor(Color.RED);
        // The failure note depends on whether Wi-Fi is on: enabled gets the reappear text,
        // disabled gets the Wi-Fi warning.
        if (inoroutjn.getWifiManager(owner).isWifiEnabled()) {
            inoroutjn.getSearchLabel(owner).setText("error" + " \n" + inoroutjn.getReappearText(owner));
        } else {
            inoroutjn.getSearchLabel(owner).setText("error" + " \n" + inoroutjn.getWifiWarningText(owner));
        }
    }
    @Override
    public void onSuccess() {
        inoroutjn.getSearchLabel(owner).setText(inoroutjn.getConnectText(owner));
        inoroutjn.getNotConnectedLabel(owner).setVisibility(View.VISIBLE);
        inoroutjn.getConnectState(owner).set(1);
    }


}
