/*
 * Receives the result of a ludojn Wi-Fi Direct request. Success shows the search message on the
 * refresh button, reveals the join panel and sets the quit counter to 1; failure turns the button
 * text red.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

public class LudoP2pActionListener implements WifiP2pManager.ActionListener {
    public final ludojn owner;

    public LudoP2pActionListener(ludojn owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ludojn.getRefreshButton(owner).setText(ludojn.getSearchMessage(owner));
        ludojn.getJoinPanel(owner).setVisibility(View.VISIBLE);
        ludojn.getQuitMessage(owner).set(1);
    }

    @Override
    public void onFailure(int reasonCode) {
        ludojn.getRefreshButton(owner).setTextColor(Color.RED);
        // The error hint depends on whether Wi-Fi is currently on, choosing the on or off message.
        if (ludojn.getWifiManager(owner).isWifiEnabled()) {
            ludojn.getRefreshButton(owner).setText("error \n" + ludojn.getWifiOnMsg(owner));
        } else {
            ludojn.getRefreshButton(owner).setText("error \n" + ludojn.getWifiOffMsg(owner));
        }
    }
}
