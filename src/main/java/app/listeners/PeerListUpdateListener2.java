/*
 * Rebuilds three lists on the setcardsjn activity from each update: the raw peers, the group-owner
 * subset, and the names that become dialog choices. Names are added in group-owner order, and
 * PeerPickClickListener stores the chosen position for later use with that list. Peer state is set
 * to 1 at the end of every call, whether or not a dialog opened.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.app.AlertDialog;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.WindowManager;

/**
 * Receives the updated Wi-Fi P2P peer list and populates the device selection dialog.
 * Only group owner devices are added to the selectable list.
 * Presents an AlertDialog if eligible peers are found,
 * or displays a "no device" message in the search label otherwise.
 */
public class PeerListUpdateListener2 implements WifiP2pManager.PeerListListener {

    public final setcardsjn activity;

    public PeerListUpdateListener2(setcardsjn activity) {this.activity = activity;}

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peers) {
        // All three lists are cleared first, so each update replaces the previous results instead
        // of adding to them.
        setcardsjn.getPendingMessages(activity).clear();
        setcardsjn.getPeerList(activity).clear();
        setcardsjn.getPeerList(activity).addAll(peers.getDeviceList());
        setcardsjn.getDeviceList(activity).clear();

        if (!setcardsjn.getPeerList(activity).isEmpty()) {
            for (int i = 0; i < setcardsjn.getPeerList(activity).size(); i++) {
                // Own device serves as the loop variable, so after the loop it holds the last peer
                // in the list, whether group owner or not.
                setcardsjn.setOwnDevice(activity, (WifiP2pDevice) setcardsjn.getPeerList(activity).get(i));
                if (setcardsjn.getOwnDevice(activity).isGroupOwner()) {
                    setcardsjn.getDeviceList(activity).add(setcardsjn.getPeerList(activity).get(i));
                }
            }

            for (int i = 0; i < setcardsjn.getDeviceList(activity).size(); i++) {
                // Connected device likewise ends as the last group owner; owners whose name is
                // null get no entry among the choices.
                setcardsjn.setConnectedDevice(activity, (WifiP2pDevice) setcardsjn.getDeviceList(activity).get(i));
                if (setcardsjn.getConnectedDevice(activity).deviceName != null) {
                    setcardsjn.getPendingMessages(activity).add(setcardsjn.getConnectedDevice(activity).deviceName);
                }
            }
        } else {
            // With no peers, the no-device label becomes the only pending entry, so unless that
            // label is null the dialog below still opens, listing it as the sole choice.
            setcardsjn.getPendingMessages(activity).add(setcardsjn.getNoDeviceLabel(activity));
            setcardsjn.getSearchText(activity).setText(setcardsjn.getNoDeviceLabel(activity));
        }

        // A NullPointerException here, or a BadTokenException from showing a dialog whose window
        // is no longer valid, is swallowed, so peer state is still set afterwards.
        try {
            if (!setcardsjn.getPendingMessages(activity).isEmpty()) {
                int filled = 0;
                CharSequence[] choices = (CharSequence[]) setcardsjn.getPendingMessages(activity)
                        .toArray(new CharSequence[setcardsjn.getPendingMessages(activity).size()]);

                // filled ends as 1 only when every choice is non-null; the first null sets it to 0
                // and jumps i to the end to stop the loop.
                for (int i = 0; i < choices.length; i++) {
                    if (choices[i] != null) { filled = 1; }
                    else { filled = 0; i = choices.length; }
                }

                if (filled == 1) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(setcardsjn.getSelectDeviceLabel(activity));
                    dialogBuilder.setItems(choices, new PeerPickClickListener(PeerListUpdateListener2.this));
                    dialogBuilder.show();
                } else {
                    setcardsjn.getSearchText(activity).setText(
                            setcardsjn.getNoDeviceLabel(activity));
                }
            } else {
                setcardsjn.getSearchText(activity).setText(
                        setcardsjn.getNoDeviceLabel(activity));
            }
        } catch (NullPointerException | WindowManager.BadTokenException ignored) {}

        setcardsjn.setPeerState(activity, 1);
    }
}
