package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

/**
 * Listener that handles peer discovery results
 */
public class WifiPeerListUpdater implements WifiP2pManager.PeerListListener {

    /**
     * The activity's lists are only reached through the static accessors on inoroutjn, which take
     * this reference as their first argument.
     */
    public final inoroutjn wifiActivity;

    public WifiPeerListUpdater(inoroutjn wifiActivity) {
        this.wifiActivity = wifiActivity;
    }

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peers) {
        // The names, all-peers and peer-device lists are emptied and rebuilt on every callback, so
        // nothing from an earlier discovery stays in them.
        inoroutjn.getCardNames(wifiActivity).clear();
        inoroutjn.getAllPeers(wifiActivity).clear();
        inoroutjn.getAllPeers(wifiActivity).addAll(peers.getDeviceList());
        inoroutjn.getPeerDevices(wifiActivity).clear();

        if (!inoroutjn.getAllPeers(wifiActivity).isEmpty()) {
            //filling up the peer devices list
            for (int i = 0; i < inoroutjn.getAllPeers(wifiActivity).size(); i++) {
                // The local device is reassigned on every pass, so after the loop it holds the
                // last discovered peer.
                inoroutjn.setLocalDevice(wifiActivity, inoroutjn.getAllPeers(wifiActivity).get(i));

                //add peers that are group owners to peerDevices list
                if (inoroutjn.getLocalDevice(wifiActivity).isGroupOwner()) {
                    // Only peers reporting themselves as group owner are kept. If there are peers
                    // but none of them is an owner, the names list stays empty and the label
                    // branch below runs.
                    inoroutjn.getPeerDevices(wifiActivity).add(inoroutjn.getAllPeers(wifiActivity).get(i));
                }
            }

            //extracting names of selected devices
            for (int i = 0; i < inoroutjn.getPeerDevices(wifiActivity).size(); i++) {
                inoroutjn.setConnectedDevice(wifiActivity, inoroutjn.getPeerDevices(wifiActivity).get(i));
                //extracting device name for the list in the dialog and text view
                if (inoroutjn.getConnectedDevice(wifiActivity).deviceName != null) {
                    // Peers with a null name are skipped. The names list therefore matches the
                    // peer-device list position for position only when every name was present.
                    inoroutjn.getCardNames(wifiActivity).add(inoroutjn.getConnectedDevice(wifiActivity).deviceName);
                }
            }

        } else { //if the peer devices list is empty
            // With no peers at all, the no-device text becomes the only entry in the names list.
            // The dialog below then shows it as a single item, provided that text is not null.
            inoroutjn.getCardNames(wifiActivity).add(inoroutjn.getNoDeviceText(wifiActivity));
            inoroutjn.getSearchLabel(wifiActivity).setText(inoroutjn.getNoDeviceText(wifiActivity));
        }

        // A NullPointerException or BadTokenException while building or showing the dialog is
        // swallowed, so the peer-connected flag below is still set.
        try { //showing the device discovered dialog
            if (!inoroutjn.getCardNames(wifiActivity).isEmpty()) {
                CharSequence[] device_names;
                int null_flag = 0; //flag for null value check

                device_names = inoroutjn.getCardNames(wifiActivity).toArray(new CharSequence[inoroutjn.getCardNames(wifiActivity).size()]);

                // null_flag ends at 1 only if every name is non-null. The first null stops the
                // loop with 0. An empty array never reaches here because of the isEmpty check.
                for (int i = 0; i < device_names.length; i++) { //check if there is a null in the names
                    if (device_names[i] != null) {
                        null_flag = 1;
                    } else {
                        null_flag = 0;
                        break;
                    }
                }

                if (null_flag == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(wifiActivity);
                    builder.setTitle(inoroutjn.getSelectText(wifiActivity));
                    // Item clicks are handled by InOutDialogListener, which receives this updater.
                    builder.setItems(device_names, new InOutDialogListener(this));
                    builder.show();
                } else {
                    inoroutjn.getSearchLabel(wifiActivity).setText(inoroutjn.getNoDeviceText(wifiActivity));
                }

            } else {
                inoroutjn.getSearchLabel(wifiActivity).setText(inoroutjn.getNoDeviceText(wifiActivity));
            }
        } catch (NullPointerException npe) {
            //ignored
        } catch(WindowManager.BadTokenException bte) {
            //if there was an issue with the dialog being attached to an invalid window or activity
        }

        // This runs on every path, including an empty result or a dialog that failed to show.
        inoroutjn.setPeerConnected(wifiActivity, 1);
    }
}
