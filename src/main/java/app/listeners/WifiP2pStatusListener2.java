/*
 * Handles the result of a Wi-Fi P2P request for the buizcrt activity. On failure the wait view
 * shows the fail message in red, and the countdown view shows a retry message or a Wi-Fi warning
 * depending on whether Wi-Fi is enabled. On success it shows the wait text, sets the stage to 1,
 * starts the sender and listener threads and sets the host state to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;

public class WifiP2pStatusListener2 implements WifiP2pManager.ActionListener {
    public final buizcrt activity;

    public WifiP2pStatusListener2(buizcrt buizcrt) {
        this.activity = buizcrt;
    }


    @Override
    public void onFailure(int i) {
        buizcrt.getWaitTextView(activity).setTextColor(Color.RED);
        buizcrt.getWaitTextView(activity).setText(buizcrt.getFailMessage(activity));
        if (buizcrt.getWifiManager(activity).isWifiEnabled()) {
            buizcrt.getCountdownView(activity).setText(buizcrt.getRetryMessage(activity));
        } else {

            buizcrt.getCountdownView(activity).setText(buizcrt.getWifiWarning(activity));
        }
    }


    @Override
    public void onSuccess() {
        // A NullPointerException at any step stops the remaining steps and sets the bank stage to
        // 1 instead; steps already done stay done, so the stage may already be 1 while the threads
        // have not started.
        try {
            buizcrt.getWaitTextView(activity).setText(buizcrt.getWaitText(activity));
            buizcrt.getStage(activity).set(1);
            // Thread.start throws IllegalThreadStateException on a thread object that was already
            // started, and that exception is not caught here, so each thread object can pass
            // through this path only once.
            buizcrt.getSenderThread(activity).start();
            buizcrt.getListenerThread(activity).start();
            buizcrt.setHostState(activity, 1);
        } catch (NullPointerException e) {
            buizcrt.getBankStage(activity).set(1);
        }
    }
}
