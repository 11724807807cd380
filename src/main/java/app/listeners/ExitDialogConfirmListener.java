/*
 * Confirms leaving a ludocrt session and tears down its networking before finishing the activity.
 * Teardown runs only when the discover-attempts counter is 0. It marks the discovery tick and
 * pause state, interrupts and clears the worker thread references, and closes the four sockets. It
 * then stops Wi-Fi Direct discovery, cancels any connection, removes the group and may switch
 * Wi-Fi off. The dialog is cancelled whatever the counter holds.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.content.DialogInterface;
import android.os.Build;

public class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    public final ludocrt activity;

    public ExitDialogConfirmListener(ludocrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (ludocrt.getDiscoverAttempts(this.activity) == 0) {
            ludocrt.setDiscoveryTick(this.activity, 1);
            // Pause state 2 is published through the shared holder before the threads are
            // interrupted.
            ludocrt.getPauseState(this.activity).set(2);
            if (!(ludocrt.getStatic(this.activity) == null)) {
                ludocrt.getStatic(this.activity).interrupt();
                ludocrt.setClientThread(this.activity, null);
            }
            if (!(ludocrt.getDiscoveryThread(this.activity) == null)) {
                ludocrt.getDiscoveryThread(this.activity).interrupt();
                ludocrt.setGroupThread(this.activity, null);
            }
            if (!(ludocrt.getListenerThread(this.activity) == null)) {
                ludocrt.getListenerThread(this.activity).interrupt();
                ludocrt.setListenerThread(this.activity, null);
            }

            // The timer thread is chosen by the timeout flag, not by a null test. When the flag is
            // 1 the thread is interrupted and the player-started flag is reset to 0.
            if (ludocrt.getTimeoutFlag(this.activity) == 1) {
                ludocrt.getTimerThread(this.activity).interrupt();
                ludocrt.setPlayerStartedFlag(this.activity, 0);
            }
            // Each socket is closed in its own try, so a failed close does not stop the other
            // closes or the Wi-Fi Direct cleanup below.
            if (!(ludocrt.getRecvSocket(this.activity) == null)) {
                try {
                    ludocrt.getRecvSocket(this.activity).close();
                } catch (Exception ignored) {
                }
            }
            if (!(ludocrt.getSendSocket(this.activity) == null)) {
                try {
                    ludocrt.getSendSocket(this.activity).close();
                } catch (Exception ignored) {
                }
            }
            if (!(ludocrt.getListenSocket(this.activity) == null)) {
                try {
                    ludocrt.getListenSocket(this.activity).close();
                } catch (Exception ignored) {
                }
            }
            if (!(ludocrt.getBroadcastSocket(this.activity) == null)) {
                try {
                    ludocrt.getBroadcastSocket(this.activity).close();
                } catch (Exception ignored) {
                }
            }
            // Peer discovery is stopped only on API level 16 or higher while discovery is marked
            // active. A null listener means no result callback.
            if (Build.VERSION.SDK_INT >= 16 && ludocrt.getDiscoveryActive(this.activity) == 1) {
                ludocrt.getP2pManager(this.activity).stopPeerDiscovery(ludocrt.getGroupFormedStatic(this.activity), null);
            }
            if (ludocrt.getPlayerOneActive(this.activity) == 1) {
                ludocrt.getP2pManager(this.activity).cancelConnect(ludocrt.getGroupFormedStatic(this.activity), null);
            }
            // The group is removed only when the shared group-formed counter holds 1.
            if (ludocrt.getGroupFormed(this.activity).get() == 1) {
                ludocrt.getP2pManager(this.activity).removeGroup(ludocrt.getGroupFormedStatic(this.activity), null);
            }
            // Wi-Fi is switched off only when playerOneActive is 1 and Wi-Fi is currently enabled.
            if (ludocrt.getPlayerOneActive(this.activity) == 1) {
                if (ludocrt.getWifiManager(this.activity).isWifiEnabled()) {
                    ludocrt.getWifiManager(this.activity).setWifiEnabled(false);
                }
            }
            // finish runs only on the teardown path, after threads, sockets and P2P state are
            // released.
            activity.finish();
        }
        // Placed outside the if, so the dialog closes even when teardown is skipped.
        dialog.cancel();
    }
}
