/*
 * Receives the result of a Wi-Fi P2P manager request. On failure it shows the failure message in
 * red and, depending on whether Wi-Fi is enabled, a retry or Wi-Fi-off hint. On success it shows
 * the waiting message, sets group state 1, starts the listen and host threads and switches to mode
 * 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

import android.net.wifi.p2p.WifiP2pManager;

public class WifiP2pStatusListener implements WifiP2pManager.ActionListener {
    public final inoroutcrt owner;

    public WifiP2pStatusListener(inoroutcrt owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int i) {
        // -65536 is 0xFFFF0000, opaque red as an ARGB int. The failure reason code is not used.
        inoroutcrt.getWaitText(this.owner).setTextColor(-65536);
        inoroutcrt.getWaitText(this.owner).setText(inoroutcrt.getFailCreateMessage(this.owner));
        if (inoroutcrt.getWifiManager(this.owner).isWifiEnabled()) {
            inoroutcrt.getCountdownText(this.owner).setText(inoroutcrt.getReappMessage(this.owner));
        } else {
            inoroutcrt.getCountdownText(this.owner).setText(inoroutcrt.getWifiOffMessage(this.owner));
        }
    }

    @Override
    public void onSuccess() {
        try {
            // Steps run in order: group state is set before either thread starts, and mode is set
            // only after both have started.
            inoroutcrt.getWaitText(this.owner).setText(inoroutcrt.getWaitForConMessage(this.owner));
            inoroutcrt.getGroupState(this.owner).set(1);
            inoroutcrt.getListenThread(this.owner).start();
            inoroutcrt.getHostThread(this.owner).start();
            inoroutcrt.setMode(this.owner, 1);
        } catch (NullPointerException e) {
            // A NullPointerException from any step leaves earlier steps done and later ones
            // skipped, then sets peer state 1.
            inoroutcrt.getPeerState(this.owner).set(1);
        }
    }
}
