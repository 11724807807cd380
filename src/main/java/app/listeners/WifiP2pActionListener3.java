package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.net.wifi.p2p.WifiP2pManager;

/*
 * Wi-Fi P2P action callbacks for setcards; sets the discovering flag on success.
 */
public class WifiP2pActionListener3 implements WifiP2pManager.ActionListener {

    public final setcards activity;

    public WifiP2pActionListener3(setcards activity) {
        this.activity = activity;
    }

    /**
     * Success only means the discovery request was accepted.
     */
    @Override
    public void onSuccess() {
        setcards.setDiscovering(activity, 1);
    }

    /**
     * Failure leaves the discovering flag at its previous value.
     */
    @Override
    public void onFailure(int reasonCode) {
    }
}
