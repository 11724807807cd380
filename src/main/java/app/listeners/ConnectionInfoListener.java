/*
 * Handles Wi-Fi Direct connection info requested by a ConnectionStateReceiver, reaching the
 * snkldrjn activity through that receiver's owner. It always stores the group owner's host address
 * as the last message. Only while the tick counter is 0 does it swap the search, refresh,
 * can't-connect and join views for the note and game layout, start the listen thread and set the
 * counter to 1. Later callbacks therefore only refresh the address.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import java.net.InetAddress;

public class ConnectionInfoListener implements WifiP2pManager.ConnectionInfoListener 
{
	 public final ConnectionStateReceiver owner;

	 public ConnectionInfoListener(ConnectionStateReceiver lj1)
	 {
		owner = lj1;
	 }
    @Override
    public void onConnectionInfoAvailable(final WifiP2pInfo info) 
    {
        InetAddress groupOwnerAddress = info.groupOwnerAddress;
        snkldrjn.setLastMessage(owner.owner, groupOwnerAddress.getHostAddress());
 
        if (snkldrjn.getTickCounter(owner.owner) == 0) 
        {
            snkldrjn.getSearchText(owner.owner).setText("");
        	 snkldrjn.getSearchText(owner.owner).setVisibility(View.INVISIBLE);

        	 snkldrjn.getRefreshButton(owner.owner).setEnabled(false);
        	 snkldrjn.getRefreshButton(owner.owner).setVisibility(View.INVISIBLE);
        	 snkldrjn.getCantConnectText(owner.owner).setVisibility(View.INVISIBLE);
        	 snkldrjn.getNoteText(owner.owner).setVisibility(View.VISIBLE);
        	 snkldrjn.getJoinLayout(owner.owner).setVisibility(View.INVISIBLE);
        	 snkldrjn.getJoinLayout(owner.owner).setEnabled(false);
        	 snkldrjn.getGameLayout(owner.owner).setVisibility(View.VISIBLE);
        	 snkldrjn.getGameLayout(owner.owner).setEnabled(true);
        	try {
                   snkldrjn.getListenThread(owner.owner).start();
        	} catch (NullPointerException e ) {
              	  snkldrjn.getWifiOnState(owner.owner).set(1);
        	}
        	 snkldrjn.setTickCounter(owner.owner, 1);
        	 
        }
 
    }
}
