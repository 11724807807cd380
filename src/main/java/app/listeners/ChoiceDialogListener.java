/*
 * Single-choice dialog handler that stores the chosen row as the buizjn index on the peers
 * listener's activity, sets lives to 1 when the peer list is non-empty, then closes the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

public class ChoiceDialogListener implements android.content.DialogInterface.OnClickListener {

    public final PeersListener owner;

    public ChoiceDialogListener(PeersListener peersListener) {
        owner = peersListener;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int whichButton) {
        buizjn.setIndex(owner.wifiP2pGameActivity, whichButton);
        if (!buizjn.getPeerList(owner.wifiP2pGameActivity).isEmpty()) {
            buizjn.setLives(owner.wifiP2pGameActivity, 1);
        }
        dialog.cancel();
    }
}
