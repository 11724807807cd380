/*
 * Result callback for a WifiP2pManager request. Success shows the receive status on the count
 * button, marks the group as formed, starts the listener and timer threads and sets the started
 * flag. Failure turns the button text red, shows the countdown text, and chooses a status message
 * based on whether Wi-Fi is enabled.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;

public class LudoWifiActionListener implements WifiP2pManager.ActionListener {

    public final ludocrt wifiActivity;

    public LudoWifiActionListener(ludocrt wifiActivity) {
        this.wifiActivity = wifiActivity;
    }

    @Override
    public void onSuccess() {
        // If any step throws NullPointerException, the later steps are skipped and opponent-ready
        // is set to 1 instead; steps that ran before the throw stay applied.
        try {
            ludocrt.getCountButton(wifiActivity).setText(ludocrt.getRecvSocketStatic(wifiActivity));

            ludocrt.getGroupFormed(wifiActivity).set(1);
            // Thread.start may be called only once per thread object, so this path must not run
            // twice for the same threads.
            ludocrt.getListenerThread(wifiActivity).start();
            ludocrt.getTimerThread(wifiActivity).start();
            ludocrt.setPlayerStartedFlag(wifiActivity, 1);
        } catch (NullPointerException npe) {
            ludocrt.getOpponentReady(wifiActivity).set(1);
        }
    }

    @Override
    public void onFailure(int reason) {
        // The reason code is not used; the message depends only on the current Wi-Fi state.
        ludocrt.getCountButton(wifiActivity).setTextColor(Color.RED);
        ludocrt.getCountButton(wifiActivity).setText(ludocrt.getCountdownSource(wifiActivity));
        if (ludocrt.getWifiManager(wifiActivity).isWifiEnabled()) {
            ludocrt.getStatusView(wifiActivity).setText(ludocrt.getWifiEnabledMessage(wifiActivity));
        } else {
            ludocrt.getStatusView(wifiActivity).setText(ludocrt.getNoWifiMessage(wifiActivity));
        }
    }
}
