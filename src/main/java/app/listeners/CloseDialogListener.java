/*
 * Confirm-close handler that tears down the snkldrjn activity's networking and finishes it. This
 * happens only while the paused value is 0: it sets the paused flag, sets the pause state to 4,
 * interrupts and forgets each worker thread, unregisters the peer-to-peer receiver, closes each
 * socket it holds, stops discovery and pending connects, then finishes. Otherwise it only
 * dismisses the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

public class CloseDialogListener implements android.content.DialogInterface.OnClickListener {

    public final snkldrjn owner;

    public CloseDialogListener(snkldrjn activity) {
        owner = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int whichButton) {

        if (snkldrjn.getPaused(owner) == 0) {
            snkldrjn.setPausedFlag(owner, 1);
            snkldrjn.getPauseState(owner).set(4);
            if (snkldrjn.getSendThread(owner) != null) {
                // Threads are interrupted and their references set to null so later null checks
                // skip them; the host thread is tracked by its started flag instead, which is
                // reset to 0.
                snkldrjn.getSendThread(owner).interrupt();
                snkldrjn.setSendThread(owner, null);
            }
            if (snkldrjn.getScanThread(owner) != null) {
                snkldrjn.getScanThread(owner).interrupt();
                snkldrjn.setScanThread(owner, null);
            }
            if (snkldrjn.isHostStarted(owner) == 1) {
                snkldrjn.getHostThread(owner).interrupt();
                snkldrjn.setHostStarted(owner, 0);
            }
            if (snkldrjn.getListenThread(owner) != null) {
                snkldrjn.getListenThread(owner).interrupt();
                snkldrjn.setListenThread(owner, null);
            }
            // The receiver must still be registered at this point, because unregisterReceiver
            // throws IllegalArgumentException for a receiver that is not registered.
            owner.unregisterReceiver(snkldrjn.getP2pReceiver(owner));
            if (snkldrjn.getListenSocket(owner) != null) {
                // Close errors are swallowed so one failing socket does not stop the rest of the
                // teardown.
                try {
                    snkldrjn.getListenSocket(owner).close();
                } catch (Exception exception) {
                }
            }
            if (snkldrjn.getBroadcastSocket(owner) != null) {
                try {
                    snkldrjn.getBroadcastSocket(owner).close();
                } catch (Exception exception) {
                }
            }
            if (snkldrjn.getSendSocket(owner) != null) {
                try {
                    snkldrjn.getSendSocket(owner).close();
                } catch (Exception exception) {
                }
            }
            if (snkldrjn.getRecvSocket(owner) != null) {
                try {
                    snkldrjn.getRecvSocket(owner).close();
                } catch (Exception exception) {
                }
            }
            // stopPeerDiscovery exists on WifiP2pManager only from API 16, and it is called only
            // while the discovery flag is 1; the null listener means the result is ignored.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                if (snkldrjn.getDiscoveryActive(owner) == 1) {
                    snkldrjn.getP2pManager(owner).stopPeerDiscovery(snkldrjn.getP2pChannel(owner), null);
                }
            }
            if (snkldrjn.getConnectState(owner).get() == 1) {
                snkldrjn.getP2pManager(owner).cancelConnect(snkldrjn.getP2pChannel(owner), null);
            }
            if (snkldrjn.getConnectState(owner).get() == 1) {
                // When the connect state is 1, Wi-Fi is also switched off if it is on.
                if (snkldrjn.getWifiManager(owner).isWifiEnabled()) {
                    snkldrjn.getWifiManager(owner).setWifiEnabled(false);
                }
            }
            owner.finish();
        }
        // The dialog is cancelled whether or not the teardown ran.
        dialog.cancel();
    }
}
