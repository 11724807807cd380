/*
 * Stores the peer picked in a choice dialog on the holder's activity and, when the peer list is
 * non-empty, moves the connect stage to 1 before closing the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.content.DialogInterface;

public class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final PeerListUpdateListener holder;
    public DialogChoiceListener(PeerListUpdateListener holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ludojn.setSelectedPeerIndex(holder.activity, which);
        if (!ludojn.getPeerList(holder.activity).isEmpty()) ludojn.setConnectStage(holder.activity, 1);
        dialog.cancel();
    }
}
