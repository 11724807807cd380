/*
 * Watches Wi-Fi Direct connection changes for a buizjn activity, ignoring other actions. When the
 * network is connected and pending acks is 1, it requests connection info, answered by a new
 * GroupInfoListener built on this receiver.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.widget.Toast;

public class WifiStateReceiver extends BroadcastReceiver {
	 public final buizjn owner;
	 public WifiStateReceiver(buizjn buizjn1)
	 {
		 super();
		owner = buizjn1;
	 }
	        @Override
	        public void onReceive(Context context, Intent intent) 
	        {
	            String action = intent.getAction();
	            if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) 
	            {
	                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
	 
	                if (networkInfo.isConnected() && (buizjn.getPendingAcks(owner).get() == 1))
	                {
	                    buizjn.getP2pManager(owner).requestConnectionInfo(buizjn.getP2pChannel(owner), new GroupInfoListener(this));
	                }
	                else
	                {
	                // This also needs pending acks 1, so it only acts on a disconnect; with mode 1
	                // it toasts the peer name and calls pollQueue.
	                if (((buizjn.getPendingAcks(owner).get() == 1) && buizjn.getMode(owner) == 1))
	                {
	                	Toast.makeText(owner, buizjn.getPeerName(owner) , Toast.LENGTH_LONG).show();
	                    buizjn.pollQueue(owner);
	                }
	                }
	            } 
	 
	        }
	    }
