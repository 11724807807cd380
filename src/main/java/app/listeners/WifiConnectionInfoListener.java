/*
 * Takes the group owner address from the connection info and stores its text form on the activity.
 * On a call made while the status code is 0, it also hides the search and lobby views, shows the
 * note label and the game layout, starts the activity's main thread and sets the status code to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import java.net.InetAddress;

/**
 * Callback for when Wi-Fi P2P connection info becomes available.
 * Stores the group owner's host address and, while the status code is still 0,
 * switches the UI from the lobby/search state into the game layout.
 */
public class WifiConnectionInfoListener implements WifiP2pManager.ConnectionInfoListener {

    public final WifiP2pStateReceiver receiver;

    public WifiConnectionInfoListener(WifiP2pStateReceiver receiver) {this.receiver = receiver;}

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        InetAddress address = info.groupOwnerAddress;
        inoroutjn.setReceivedMessage(receiver.activity, address.getHostAddress());

        // The status code becomes 1 at the end of this block, so later connection-info callbacks
        // only refresh the stored address.
        if (inoroutjn.getStatusCode(receiver.activity) == 0) {
            inoroutjn.getSearchLabel(receiver.activity).setText("");
            inoroutjn.getSearchLabel(receiver.activity).setVisibility(View.INVISIBLE);
            inoroutjn.getRefreshButton(receiver.activity).setEnabled(false);
            inoroutjn.getRefreshButton(receiver.activity).setVisibility(View.INVISIBLE);
            inoroutjn.getNotConnectedLabel(receiver.activity).setVisibility(View.INVISIBLE);
            inoroutjn.getNoteLabel(receiver.activity).setVisibility(View.VISIBLE);
            inoroutjn.getLobbyLayout(receiver.activity).setVisibility(View.INVISIBLE);
            inoroutjn.getLobbyLayout(receiver.activity).setEnabled(false);
            inoroutjn.getGameLayout(receiver.activity).setVisibility(View.VISIBLE);
            inoroutjn.getGameLayout(receiver.activity).setEnabled(true);

            try {
                inoroutjn.getMainThread(receiver.activity).start();
            } catch (NullPointerException e) {
                // If the main thread is null, wifi state is set to 1 instead; the layout switch
                // above has already happened by then.
                inoroutjn.getWifiState(receiver.activity).set(1);
            }

            inoroutjn.setStatusCode(receiver.activity, 1);
        }
    }
}
