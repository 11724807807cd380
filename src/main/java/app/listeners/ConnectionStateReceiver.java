/*
 * Watches Wi-Fi Direct connection changes for a snkldrjn activity and ignores every other action.
 * A connected network with connect state 1 triggers a connection-info request, answered by a new
 * ConnectionInfoListener built on this receiver.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.widget.Toast;

public class ConnectionStateReceiver extends BroadcastReceiver {
	 public final snkldrjn owner;
	 public ConnectionStateReceiver(snkldrjn snkldrjn1)
	 {
		 super();
		owner = snkldrjn1;
	 }
	        @Override
	        public void onReceive(Context context, Intent intent) 
	        {
	            String action = intent.getAction();
	            if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) 
	            {
	                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
	 
	                if (networkInfo.isConnected() && (snkldrjn.getConnectState(owner).get() == 1))
	                {
	                    snkldrjn.getP2pManager(owner).requestConnectionInfo(snkldrjn.getP2pChannel(owner), new ConnectionInfoListener(this));
	                }
	                else
	                {
	                // Needing connect state 1 here too means only a disconnect acts. Tick counter
	                // 1, which ConnectionInfoListener sets once it shows the game layout, limits
	                // the toast and confirm dialog to after that point.
	                if (((snkldrjn.getConnectState(owner).get() == 1) && snkldrjn.getTickCounter(owner) == 1))
	                {
	                	Toast.makeText(owner, snkldrjn.getDisconnectedMsg(owner) , Toast.LENGTH_LONG).show();
	                	snkldrjn.showConfirmDialog(owner);
	                }
	                }
	            } 
	 
	        }
	    }
