/*
 * Stores the tapped choice index on the activity and, when the group-owner list is non-empty, sets
 * the connect-request flag to 1 before cancelling the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.content.DialogInterface;

/**
 * Handles the user's selection of a peer device from the list dialog.
 */
public class PeerPickClickListener implements DialogInterface.OnClickListener {

    public final PeerListUpdateListener2 receiver;

    public PeerPickClickListener(PeerListUpdateListener2 receiver) {this.receiver = receiver;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is stored even when the list is empty; only the flag below depends on that
        // check.
        setcardsjn.setSelectedDeviceIndex(receiver.activity, which);

        if (!setcardsjn.getDeviceList(receiver.activity).isEmpty()) {
            setcardsjn.setConnectRequested(receiver.activity, 1);
        }

        dialog.cancel();
    }
}
