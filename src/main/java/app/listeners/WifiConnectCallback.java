/*
 * Reports a Wi-Fi P2P request's result on the card screen. A failure shows the retry message in
 * red in the wait text. It also picks the countdown text by whether Wi-Fi is enabled. Success
 * shows the player name, sets the group state to 1, starts three worker threads and sets the role
 * to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;
import android.widget.TextView;

/**
 * Result of a Wi-Fi P2P request.
 * On success the worker threads are started; on failure the error
 * texts are shown, depending on whether Wi-Fi is enabled.
 */
public class WifiConnectCallback implements WifiP2pManager.ActionListener {

    public final setcards screen;

    public WifiConnectCallback(setcards setcards) {
        this.screen = setcards;
    }

    @Override
    public void onFailure(int reason) {
        setcards.getWaitText(screen).setTextColor(Color.RED);
        setcards.getWaitText(screen).setText(setcards.getReapMessage(screen));
        if (setcards.getWifiManager(screen).isWifiEnabled()) {
            setcards.getCountdownText(screen).setText(setcards.getFailText(screen));
        } else {
            setcards.getCountdownText(screen).setText(setcards.getCountText(screen));
        }
    }

    @Override
    public void onSuccess() {
        // If any thread getter returns null, the NullPointerException skips the remaining starts
        // and the role change and sets the peer-joined flag to 1; threads already started keep
        // running.
        try {
            setcards.getWaitText(screen).setText(setcards.getPlayerName(screen));
            setcards.getGroupState(screen).set(1);
            // Thread.start throws IllegalThreadStateException on a second call, so success must
            // arrive only once for each set of thread objects.
            setcards.getProbeThread(screen).start();
            setcards.getSendThread(screen).start();
            setcards.getHelperThread(screen).start();
            setcards.setRole(screen,1);

        } catch (NullPointerException e) {
            setcards.getPeerJoined(screen).set(1);
        }
    }
}
