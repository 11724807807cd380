/*
 * Fills the snkldrjn device choice when Wi-Fi P2P peers arrive. Received devices are copied, group
 * owners kept, and their non-null names offered in a dialog whose choices go to a
 * SnakeDialogClickListener; with no devices or no usable names the search text shows the no-device
 * message. The search state is then set to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

public class WifiPeerListener implements WifiP2pManager.PeerListListener {
    public final snkldrjn activity;

    public WifiPeerListener(snkldrjn activity) {
        this.activity = activity;
    }

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peersList) {
        // All three lists are cleared first so each callback shows only the current peers.
        snkldrjn.getAddressList(activity).clear();
        snkldrjn.getDeviceNames(activity).clear();
        snkldrjn.getDeviceNames(activity).addAll(peersList.getDeviceList());
        snkldrjn.getPeerList(activity).clear();
        if (!snkldrjn.getDeviceNames(activity).isEmpty()) {
            for (int i = 0; i < snkldrjn.getDeviceNames(activity).size(); i++) {
                // The connected-device field serves as the loop's current device, so afterwards it
                // holds the last one scanned.
                snkldrjn.setConnectedDevice(activity, snkldrjn.getDeviceNames(activity).get(i));
                if (snkldrjn.getConnectedDevice(activity).isGroupOwner()) {
                    snkldrjn.getPeerList(activity).add(snkldrjn.getDeviceNames(activity).get(i));
                }

            }
            for (int i = 0; i < snkldrjn.getPeerList(activity).size(); i++) {
                snkldrjn.setPeerDevice(activity, snkldrjn.getPeerList(activity).get(i));
                if (snkldrjn.getPeerDevice(activity).deviceName != null)
                    snkldrjn.getAddressList(activity).add(snkldrjn.getPeerDevice(activity).deviceName);
            }
        } else {
            // The message becomes the only list entry, so if non-null the dialog below offers it
            // as its sole item.
            snkldrjn.getAddressList(activity).add(snkldrjn.getNoDeviceMsg(activity));
            snkldrjn.getSearchText(activity).setText(snkldrjn.getNoDeviceMsg(activity));
        }
        try {
            if (!snkldrjn.getAddressList(activity).isEmpty()) {
                CharSequence[] temp2 = snkldrjn.getAddressList(activity).toArray(new CharSequence[snkldrjn.getAddressList(activity).size()]);
                boolean acc = false;
                // acc ends true only when no entry is null; the first null sets it false and jumps
                // i past the end, so ["a", null] gives false.
                for (int i = 0; i < temp2.length; ++i) {
                    if (temp2[i] != null) {
                        acc = true;
                    } else {
                        acc = false;
                        i = temp2.length;
                    }
                }
                if (acc) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(snkldrjn.getSelectDeviceMsg(activity));
                    SnakeDialogClickListener dialogClickListener = new SnakeDialogClickListener(this);
                    builder.setItems(temp2, dialogClickListener);
                    builder.show();
                } else
                    snkldrjn.getSearchText(activity).setText(snkldrjn.getNoDeviceMsg(activity));
            } else
                snkldrjn.getSearchText(activity).setText(snkldrjn.getNoDeviceMsg(activity));
        } catch (NullPointerException | WindowManager.BadTokenException npe) {
            // Do nothing
        }
        // After the try, so this still runs when a null pointer or a BadTokenException from
        // showing the dialog was swallowed.
        snkldrjn.setSearchState(activity, 1);
    }
}
