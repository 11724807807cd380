/*
 * Rebuilds the ludojn activity's peer lists from a Wi-Fi Direct scan result and offers the
 * group-owning peers in a pick list. Only devices that report themselves as group owners reach the
 * shown names. When the scan returns no devices, the no-device text is shown instead. The
 * search-complete flag is set to 1 at the end of every callback.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

public class PeerListUpdateListener implements WifiP2pManager.PeerListListener {

    public final ludojn activity;

    public PeerListUpdateListener(ludojn activity) {
        this.activity = activity;
    }

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peers) {
        // All three lists are cleared first, so each callback reflects only the latest scan
        // instead of adding to earlier ones.
        ludojn.getPeerNames(activity).clear();
        ludojn.getPeerDevices(activity).clear();
        ludojn.getPeerDevices(activity).addAll(peers.getDeviceList());
        int i = 0;
        ludojn.getGroupOwners(activity).clear();
        if (!ludojn.getPeerDevices(activity).isEmpty()) {
            for (i = 0; i < ludojn.getPeerDevices(activity).size(); i++) {
                ludojn.setCurrentPeer(activity, ludojn.getPeerDevices(activity).get(i));

                if (ludojn.getCurrentPeer(activity).isGroupOwner()) {
                    ludojn.getGroupOwners(activity).add(ludojn.getPeerDevices(activity).get(i));
                }
            }

            // Group owners with a null device name are dropped. A scan that finds owners can
            // therefore still leave the name list empty, and that case falls through to the
            // no-device status below.
            for (i = 0; i < ludojn.getGroupOwners(activity).size(); i++) {
                ludojn.setGroupOwnerPeer(activity, ludojn.getGroupOwners(activity).get(i));

                if (ludojn.getGroupOwnerPeer(activity).deviceName != null) {
                    ludojn.getPeerNames(activity).add(ludojn.getGroupOwnerPeer(activity).deviceName);
                }
            }
        } else {
            ludojn.getPeerNames(activity).add(ludojn.getNoDeviceText(activity));
            ludojn.getStatusView(activity).setText(ludojn.getNoDeviceText(activity));
        }
        try {
            if (!ludojn.getPeerNames(activity).isEmpty()) {
                CharSequence[] namesOfPeers = ludojn.getPeerNames(activity).toArray(new CharSequence[ludojn.getPeerNames(activity).size()]);
                boolean itemIsNull = false;

                // itemIsNull ends true only when every name is non-null. The first null sets it
                // false and moves i to the length, which stops the loop. An empty array never
                // reaches this point.
                for (i = 0; i < namesOfPeers.length; i++) {
                    if (namesOfPeers[i] != null) {
                        itemIsNull = true;
                    } else {
                        i = namesOfPeers.length;
                        itemIsNull = false;
                    }
                }
                if (itemIsNull == true) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Choosing an entry is handled by DialogChoiceListener, which is given this
                    // listener.
                    builder.setTitle(ludojn.getDialogTitle(activity)).setItems(namesOfPeers, new DialogChoiceListener(this));
                    builder.show();
                } else {
                    ludojn.getStatusView(activity).setText(ludojn.getNoDeviceText(activity));
                }
            } else {
                ludojn.getStatusView(activity).setText(ludojn.getNoDeviceText(activity));
            }
        } catch (NullPointerException | WindowManager.BadTokenException e) {

        }
        ludojn.setSearchComplete(activity, 1);
    }
}
