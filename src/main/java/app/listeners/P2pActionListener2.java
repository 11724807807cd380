/*
 * Wi-Fi P2P action callback for a ludocrt screen. Success sets the discovery count to 1, and
 * failure leaves all state unchanged.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.net.wifi.p2p.WifiP2pManager;

public class P2pActionListener2 implements WifiP2pManager.ActionListener {
    
    public final ludocrt owner;

    public P2pActionListener2(ludocrt ludocrt1) {
        owner = ludocrt1;
    }

    @Override
    public void onFailure(int reason) {
    }

    @Override
    public void onSuccess() {
        ludocrt.setDiscoveryCount(owner, 1);
    }
}
