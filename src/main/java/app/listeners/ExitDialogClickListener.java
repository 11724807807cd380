/*
 * When the exit is confirmed and getSpeed reads 0, the listener tears the session down in order.
 * It interrupts the worker threads, unregisters the Wi-Fi receiver, closes the four sockets and
 * stops Wi-Fi P2P discovery or a pending connect. It may also switch Wi-Fi off before finishing
 * the activity. The dialog is cancelled on every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.content.DialogInterface;
import android.os.Build;

/**
 * Listener for the exit prompt.
 * Performs a cleanup of all network resources if user confirms exit.
 */
public class ExitDialogClickListener implements DialogInterface.OnClickListener {

    /** Reference to the main activity */
    public final buizjn owner;

    public ExitDialogClickListener( buizjn activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Setting the speed to 1 before cleanup starts means a second click finds it non-zero and
        // skips everything except cancelling the dialog.
        if (buizjn.getSpeed(owner) == 0) {
            buizjn.setSpeed(owner, 1);
            buizjn.getAckCount(owner).set(3);

            // --- Thread Cleanup ---
            if (buizjn.getSendThread(owner) != null) {
                // Each thread reference is nulled after the interrupt, so the null checks here and
                // the shared fields show it as gone.
                buizjn.getSendThread(owner).interrupt();
                buizjn.setSendThread(owner, null);
            }
            if (buizjn.getListenThread(owner) != null) {
                buizjn.getListenThread(owner).interrupt();
                buizjn.setListenThread(owner, null);
            }
            // The UI thread is tracked by getState instead of by a null check, and only the state
            // is reset, not the reference.
            if (buizjn.getState(owner) == 1) {
                buizjn.getUiThread(owner).interrupt();
                buizjn.setState(owner, 0);
            }
            if (buizjn.getGameThread(owner) != null) {
                buizjn.getGameThread(owner).interrupt();
                buizjn.setGameThread(owner, null);
            }

            // --- Receiver Cleanup ---
            owner.unregisterReceiver(buizjn.getWifiReceiver(owner));

            // --- Socket Cleanup ---
            if (buizjn.getServerSocket(owner) != null) {
                // Each socket is closed in its own try block, so a failure on one does not stop
                // the others from closing.
                try {
                    buizjn.getServerSocket(owner).close();
                } catch (Exception e) {
                    // Ignore close errors
                }
            }
            if (buizjn.getClientSocket(owner) != null) {
                try {
                    buizjn.getClientSocket(owner).close();
                } catch (Exception e) {
                }
            }
            if (buizjn.getReceiveSocket(owner) != null) {
                try {
                    buizjn.getReceiveSocket(owner).close();
                } catch (Exception e) {
                }
            }
            if (buizjn.getSendSocket(owner) != null) {
                try {
                    buizjn.getSendSocket(owner).close();
                } catch (Exception e) {
                }
            }

            // --- Framework Cleanup ---
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && buizjn.getPhase(owner) == 1) {
                // stopPeerDiscovery exists only from API 16, hence the version guard. The null
                // listener means no success or failure is reported.
                buizjn.getP2pManager(owner).stopPeerDiscovery(buizjn.getP2pChannel(owner), null);
            }

            if (buizjn.getPendingAcks(owner).get() == 1) {
                buizjn.getP2pManager(owner).cancelConnect(buizjn.getP2pChannel(owner), null);
            }

            // Wi-Fi is switched off only when the same pending-ack condition holds and Wi-Fi is
            // currently on.
            if (buizjn.getPendingAcks(owner).get() == 1 && buizjn.getWifiManager(owner).isWifiEnabled()) {
                buizjn.getWifiManager(owner).setWifiEnabled(false);
            }

            // finish is called only inside the cleanup branch, while the dialog below is cancelled
            // in either case.
            owner.finish();
        }
        dialog.cancel();
    }
}
