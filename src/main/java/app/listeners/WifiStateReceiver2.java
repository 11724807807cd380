/*
 * Listens for Wi-Fi Direct connection changes for a ludojn activity. While the pending flag reads
 * 1, a connected network triggers a connection-info request that GroupOwnerListener2 handles. A
 * lost connection at connect stage 1 shows the disconnect message as a long toast and calls
 * handleDisconnect.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.widget.Toast;

public class WifiStateReceiver2 extends BroadcastReceiver {
    public final ludojn activity;

    public WifiStateReceiver2(ludojn activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            NetworkInfo networkInfo =
                    intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            if (networkInfo.isConnected()) {
                if (ludojn.getPendingFlag(this.activity).get() == 1) {
                    ludojn.getP2pManager(this.activity).requestConnectionInfo(
                            ludojn.getP2pChannel(this.activity), new GroupOwnerListener2(this));
                }
            } else if (ludojn.getPendingFlag(this.activity).get() == 1 &&
                    ludojn.getConnectStage(this.activity) == 1) {
                Toast.makeText(this.activity, ludojn.getDisconnectMessage(this.activity),
                        Toast.LENGTH_LONG).show();
                ludojn.handleDisconnect(this.activity);
            }
        }
    }
}
