/*
 * Records the tapped list index as the peer index on the inoroutjn activity and closes the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.content.DialogInterface;

public class InOutDialogListener implements DialogInterface.OnClickListener {
    public final WifiPeerListUpdater host;

    public InOutDialogListener(WifiPeerListUpdater host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        inoroutjn.setPeerIndex(host.wifiActivity, which);
        // The selected flag is set to 1 only when the peer device list is non-empty, but the index
        // is stored either way.
        if(!inoroutjn.getPeerDevices(host.wifiActivity).isEmpty())
            inoroutjn.setPeerSelected(host.wifiActivity, 1);

        dialog.cancel();
    }
}
