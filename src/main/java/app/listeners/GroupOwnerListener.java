/*
 * Wi-Fi P2P connection-info callback that stores the group owner's address on the setcardsjn
 * screen. On the first connection only, it also swaps the lobby views for the game views and
 * starts the server thread. The peer count is the guard: it is 0 before and 1 after, so later
 * callbacks only replace the stored address.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import java.net.InetAddress;

// Stores the group owner address and prepares the joined-game screen.
public class GroupOwnerListener
        implements WifiP2pManager.ConnectionInfoListener {

    public final P2pConnectionReceiver parent;

    public GroupOwnerListener(P2pConnectionReceiver parent) {
        this.parent = parent;
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        InetAddress groupOwnerAddress = info.groupOwnerAddress;
        setcardsjn.setGroupOwnerAddress(parent.parent, groupOwnerAddress.getHostAddress());
        // This block runs once, because the peer count is set to 1 at its end whatever happens to
        // the thread start.
        if (setcardsjn.getPeerCount(parent.parent) == 0) {
            setcardsjn.getSearchText(parent.parent).setText("");
            setcardsjn.getSearchText(parent.parent).setVisibility(View.INVISIBLE);
            setcardsjn.getRefreshButton(parent.parent).setEnabled(false);
            setcardsjn.getRefreshButton(parent.parent).setVisibility(View.INVISIBLE);
            (setcardsjn.getNotConnectedText(parent.parent)).setVisibility(View.INVISIBLE);
            (setcardsjn.getNoteText(parent.parent)).setVisibility(View.VISIBLE);
            setcardsjn.getLobbyLayout(parent.parent).setVisibility(View.INVISIBLE);
            setcardsjn.getLobbyLayout(parent.parent).setEnabled(false);
            setcardsjn.getGameLayout(parent.parent).setVisibility(View.VISIBLE);
            setcardsjn.getGameLayout(parent.parent).setEnabled(true);
            try {
                // If the thread accessor gives null, the exception is caught and the search state
                // is set to 1. The views are already switched by this point.
                setcardsjn.getServerThread(parent.parent).start();
            } catch (NullPointerException ex) {
                setcardsjn.getSearchState(parent.parent).set(1);
            }
            setcardsjn.setPeerCount(parent.parent, 1);
        }
    }
}
