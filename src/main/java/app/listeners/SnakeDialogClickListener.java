/*
 * Records the peer chosen in a dialog on the host's snkldrjn activity. It asks for a connection
 * only when the peer list is not empty.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.content.DialogInterface;

public class SnakeDialogClickListener implements DialogInterface.OnClickListener {

    public final WifiPeerListener host;

    public SnakeDialogClickListener(WifiPeerListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {

        // The position is stored even when the list is empty.
        snkldrjn.setPeerIndex(host.activity, position);
        if (!snkldrjn.getPeerList(host.activity).isEmpty()) {
            snkldrjn.setConnectRequested(host.activity, 1);
        }

        // The dialog closes on every choice.
        dialog.cancel();
    }
}
