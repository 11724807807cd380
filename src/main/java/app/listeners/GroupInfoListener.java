/*
 * Receives Wi-Fi Direct connection info and stores the group owner's host address on buizjn as its
 * last message. On a call while mode is 0, it also swaps the joining screen for the game layout
 * and starts the game thread.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import java.net.InetAddress;

public class GroupInfoListener implements WifiP2pManager.ConnectionInfoListener {
    public final WifiStateReceiver owner;

    public GroupInfoListener(WifiStateReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        InetAddress groupOwnerAddress = info.groupOwnerAddress;
        buizjn.setLastMessage(owner.owner, groupOwnerAddress.getHostAddress());
        // Mode is set to 1 at the end of this block, so later connection callbacks only refresh
        // the stored address and leave the layout alone.
        if (buizjn.getMode(owner.owner) == 0) {
            buizjn.getTitleText(owner.owner).setText("");
            buizjn.getTitleText(owner.owner).setVisibility(View.INVISIBLE);
            buizjn.getJoinButton(owner.owner).setEnabled(false);
            buizjn.getJoinButton(owner.owner).setVisibility(View.INVISIBLE);
            buizjn.getHintText(owner.owner).setVisibility(View.INVISIBLE);
            buizjn.getSubtitleText(owner.owner).setVisibility(View.VISIBLE);
            buizjn.getLobbyLayout(owner.owner).setVisibility(View.INVISIBLE);
            buizjn.getLobbyLayout(owner.owner).setEnabled(false);
            buizjn.getGameLayout(owner.owner).setVisibility(View.VISIBLE);
            buizjn.getGameLayout(owner.owner).setEnabled(true);
            // If the game thread getter yields null, the NullPointerException is caught and retry
            // count is set to 1; mode still advances to 1 afterwards.
            try {
                buizjn.getGameThread(owner.owner).start();
            } catch (NullPointerException e) {
                // no game thread available
                buizjn.getRetryCount(owner.owner).set(1);
            }
            buizjn.setMode(owner.owner, 1);
        }
    }
}
