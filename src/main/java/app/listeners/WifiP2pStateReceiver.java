package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.widget.Toast;

/**
 * Broadcast receiver that monitors Wi-Fi P2P connection state changes.
 * Requests connection info for {@link WifiConnectionInfoListener} once the network is connected,
 * and shows a toast followed by the exit dialog if the connection drops mid-game.
 */
public class WifiP2pStateReceiver extends BroadcastReceiver {

    public final inoroutjn activity;

    public WifiP2pStateReceiver(inoroutjn activity) {this.activity = activity;}

    @Override
    public void onReceive(Context c, Intent i) {
        // Other broadcast actions are ignored.
        if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(i.getAction())) {
            NetworkInfo networkInfo = i.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);

            // Connection info is requested only while the connect state is 1. The listener then
            // stores the group owner address and, if needed, switches the layout.
            if (networkInfo.isConnected() && inoroutjn.getConnectState(activity).get() == 1) {
                inoroutjn.getP2pManager(activity)
                        .requestConnectionInfo(inoroutjn.getP2pChannel(activity),
                                new WifiConnectionInfoListener(this));
            } else if (inoroutjn.getConnectState(activity).get() == 1 &&
                    inoroutjn.getStatusCode(activity) == 1) {
                // A drop that arrives with connect state 1 and status 1, after the game layout was
                // shown, ends the game through the exit dialog.
                Toast.makeText(activity, inoroutjn.getDisconnectedText(activity),
                        Toast.LENGTH_LONG).show();
                inoroutjn.openExitDialog(activity);
            }
        }
    }
}
