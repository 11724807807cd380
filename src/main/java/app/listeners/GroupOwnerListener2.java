/*
 * Receives the Wi-Fi Direct connection info that WifiStateReceiver2 requests. It first saves the
 * group owner's host address on the ludojn activity. Only while the connect stage is 0 does it
 * swap the status, search and join views for the game layout, show and enable the stop view, start
 * the board thread and set the connect flag to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import java.net.InetAddress;

public class GroupOwnerListener2 implements WifiP2pManager.ConnectionInfoListener {
    public final WifiStateReceiver2 receiver;

    public GroupOwnerListener2(WifiStateReceiver2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        InetAddress address = info.groupOwnerAddress;
        ludojn.setGroupOwnerAddress(this.receiver.activity, address.getHostAddress());
        if (ludojn.getConnectStage(this.receiver.activity) == 0) {
            ludojn.getStatusView(this.receiver.activity).setText("");
            ludojn.getStatusView(this.receiver.activity).setVisibility(View.INVISIBLE);
            ludojn.getSearchButton(this.receiver.activity).setEnabled(false);
            ludojn.getSearchButton(this.receiver.activity).setVisibility(View.INVISIBLE);
            ludojn.getJoinPanel(this.receiver.activity).setVisibility(View.INVISIBLE);
            ludojn.getGameLayout(this.receiver.activity).setVisibility(View.VISIBLE);
            ludojn.getConnectView(this.receiver.activity).setVisibility(View.INVISIBLE);
            ludojn.getConnectView(this.receiver.activity).setEnabled(false);
            ludojn.getStopView(this.receiver.activity).setVisibility(View.VISIBLE);
            ludojn.getStopView(this.receiver.activity).setEnabled(true);
            try {
                // If getBoardThread returns null, start throws NullPointerException, and the
                // handler records this by setting the start error flag to 1. The connect flag is
                // still set to 1 afterwards.
                ludojn.getBoardThread(this.receiver.activity).start();
            } catch (NullPointerException e) {
                ludojn.getStartErrorFlag(this.receiver.activity).set(1);
            }
            ludojn.setConnectFlag(this.receiver.activity, 1);
        }
    }
}
