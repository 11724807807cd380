/*
 * Broadcast receiver for Wi-Fi P2P connection changes on the setcardsjn screen; other actions are
 * ignored. A connected change while the connect state is 1 asks the P2P manager for connection
 * info, which a GroupOwnerListener handles.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.Toast;

// Reacts to Wi-Fi P2P connection changes while joining a set-cards game.
public class P2pConnectionReceiver extends BroadcastReceiver {

    public final setcardsjn parent;

    public P2pConnectionReceiver(setcardsjn parent) {
        this.parent = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.wifi.p2p.CONNECTION_STATE_CHANGE".equals(action)) {
            // The network info is read from the intent extra named networkInfo.
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            if (networkInfo.isConnected() && setcardsjn.getConnectState(parent).get() == 1) {
                setcardsjn.getP2pManager(parent).requestConnectionInfo(setcardsjn.getP2pChannel(parent), new GroupOwnerListener(this));
            } else if (setcardsjn.getConnectState(parent).get() == 1 && setcardsjn.getPeerCount(parent) == 1) {
                Toast.makeText(parent, setcardsjn.getDisconnectedMessage(parent), Toast.LENGTH_LONG).show();
                setcardsjn.triggerShowExitDialog(parent);
            }
        }
    }
}
