/*
 * Handles each new Wi-Fi P2P peer list for buizjn and offers the group owners' names for
 * selection. The activity's name, device and peer lists are cleared and refilled on every call, so
 * they hold only the latest scan. Devices that are group owners go into the peer list, and their
 * non-null names go into the name list; if no devices were found, the host address becomes the
 * only name and is also shown in the title. When every name is non-null, the names go to an alert
 * with a ChoiceDialogListener; otherwise the title shows the host address. The score is set to 1
 * at the end.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.support.v7.app.AlertController;
import android.view.WindowManager;

public class PeersListener implements WifiP2pManager.PeerListListener {
    public final buizjn wifiP2pGameActivity;
    public PeersListener(buizjn wifiP2pGameActivity) {
        this.wifiP2pGameActivity = wifiP2pGameActivity;
    }

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peerList) {
        buizjn.getNameList(wifiP2pGameActivity).clear();
        buizjn.getDeviceList(wifiP2pGameActivity).clear();
        // Devices are copied into the activity's own list, and the loops below index that list.
        buizjn.getDeviceList(wifiP2pGameActivity).addAll(peerList.getDeviceList());
        buizjn.getPeerList(wifiP2pGameActivity).clear();
        if (!buizjn.getDeviceList(wifiP2pGameActivity).isEmpty()){
            for (int i = 0; i < buizjn.getDeviceList(wifiP2pGameActivity).size(); i++) {
                // Each device is stored as the connected device before its group-owner check, so
                // after the loop that field holds the last device in the list.
                buizjn.setConnectedDevice(wifiP2pGameActivity, buizjn.getDeviceList(wifiP2pGameActivity).get(i));
                if (buizjn.getConnectedDevice(wifiP2pGameActivity).isGroupOwner()){
                    buizjn.getPeerList(wifiP2pGameActivity).add(buizjn.getDeviceList(wifiP2pGameActivity).get(i));
                }
            }
            for (int j = 0; j < buizjn.getPeerList(wifiP2pGameActivity).size(); j++) {
                // In the same way, the group-owner field ends up holding the last peer; a peer
                // with a null deviceName adds no name.
                buizjn.setGroupOwner(wifiP2pGameActivity, buizjn.getPeerList(wifiP2pGameActivity).get(j));
                if (buizjn.getGroupOwner(wifiP2pGameActivity).deviceName!=null){
                    buizjn.getNameList(wifiP2pGameActivity).add(buizjn.getGroupOwner(wifiP2pGameActivity).deviceName);
                }
            }
        }else{
            // With no devices, the name list holds only the host address, so the alert below can
            // still open with that one entry if the address is non-null.
            buizjn.getNameList(wifiP2pGameActivity).add(buizjn.getHostAddress(wifiP2pGameActivity));
            buizjn.getTitleText(wifiP2pGameActivity).setText(buizjn.getHostAddress(wifiP2pGameActivity));
        }
        try {
            if (!buizjn.getNameList(wifiP2pGameActivity).isEmpty()){
                CharSequence[] nameList = buizjn.getNameList(wifiP2pGameActivity).toArray(new CharSequence[buizjn.getNameList(wifiP2pGameActivity).size()]);
                boolean dismissFlg = false;
                // Looks for a null entry. On the first null the flag becomes false, and setting i
                // to the length ends the loop, so the flag stays true only if every entry is
                // non-null; for [a, null, b] the loop stops at index 1 with false.
                for (int i = 0; i < nameList.length; i++) {
                    if (nameList[i] != null) {
                        dismissFlg = true;
                    } else {
                        dismissFlg = false;
                        i = nameList.length;
                    }
                }
                if (dismissFlg == true) {
                    // The alert is built on the activity; its a parameters get the client address
                    // in f, the name array in v and the listener in x before b is called.
                    b.b.e.a.k.a_2 alert = new b.b.e.a.k.a_2(wifiP2pGameActivity);
                    alert.a.f = buizjn.getClientAddress(wifiP2pGameActivity);
                    ChoiceDialogListener listener = new ChoiceDialogListener(PeersListener.this);
                    AlertController.a_2 params = alert.a;
                    params.v = nameList;
                    params.x = listener;
                    alert.b();
                }else {
                    buizjn.getTitleText(wifiP2pGameActivity).setText(buizjn.getHostAddress(wifiP2pGameActivity));
                }

            } else {
                buizjn.getTitleText(wifiP2pGameActivity).setText(buizjn.getHostAddress(wifiP2pGameActivity));
            }
        }catch(NullPointerException e){
        }catch (WindowManager.BadTokenException e){

        }
        // The score is set to 1 after the list handling, including when a NullPointerException or
        // BadTokenException was caught above.
        buizjn.setScore(wifiP2pGameActivity, 1);
    }
}
