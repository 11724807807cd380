/*
 * Exit confirmation for the ludojn game, which tears down networking before finishing the
 * activity. The teardown runs only while the exit state is 0. Exit and stop flags are set first,
 * then the worker threads are interrupted and the broadcast receiver is unregistered. After that
 * the sockets are closed, peer discovery is stopped, and when connected the Wi-Fi Direct
 * connection is cancelled and Wi-Fi turned off. The dialog is cancelled whether or not the
 * teardown ran.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.content.DialogInterface;
import android.os.Build;

public class LudojnExitDialogClick implements DialogInterface.OnClickListener {
    public final ludojn activity;

    public LudojnExitDialogClick(ludojn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The exit state check makes the teardown a one-time action; a nonzero state only
        // dismisses the dialog.
        if (ludojn.getExitState(activity) == 0) {
            // The flags are raised before threads are interrupted, so loops that test them can
            // stop as well.
            ludojn.setExitFlag(activity, 1);
            ludojn.getStopFlag(activity).set(1);

            //stop threads
            if (ludojn.getReceiverThread(activity) != null) {
                // Each thread is interrupted and its field cleared, so a later check sees null and
                // skips it.
                ludojn.getReceiverThread(activity).interrupt();
                ludojn.setReceiverThread(activity, null);
            }
            if (ludojn.getSenderThread(activity) != null) {
                ludojn.getSenderThread(activity).interrupt();
                ludojn.setSenderThread(activity, null);
            }
            if (ludojn.getConnectionMode(activity) == 1) {

                // In connection mode 1 the poll thread is interrupted and the poll state reset to
                // 0, but its reference is kept.
                ludojn.getPollThread(activity).interrupt();
                ludojn.setPollState(activity, 0);
            }

            if (ludojn.getListenThread(activity) != null) {
                ludojn.getListenThread(activity).interrupt();
                ludojn.setListenThread(activity, null);
            }

            activity.unregisterReceiver(ludojn.getConnectionReceiver(activity));
            //close sockets
            if (ludojn.getServerSocket(activity) != null) {
                // Close failures are swallowed so that one bad socket does not stop the remaining
                // sockets from being closed.
                try {
                    ludojn.getServerSocket(activity).close();
                } catch (Exception e) {
                }
            }
            if (ludojn.getSendSocket(activity) != null) {
                try {
                    ludojn.getSendSocket(activity).close();
                } catch (Exception e) {
                }
            }
            if (ludojn.getReceiveSocket(activity) != null) {
                try {
                    ludojn.getReceiveSocket(activity).close();
                } catch (Exception e) {
                }
            }
            if (ludojn.getListenSocket(activity) != null) {
                try {
                    ludojn.getListenSocket(activity).close();
                } catch (Exception e) {
                }
            }
            // Peer discovery is stopped only on API level 16 or higher and when P2P support state
            // is 1. The null listener means no result is reported.
            if (Build.VERSION.SDK_INT >= 16) {
                if (ludojn.getP2pSupportState(activity) == 1) {
                    ludojn.getP2pManager(activity).stopPeerDiscovery(ludojn.getP2pChannel(activity), null);
                }
            }
            // Both steps key on the same connected flag: a live connection is cancelled and Wi-Fi
            // is switched off if it is on.
            if (ludojn.getConnectedFlag(activity).get() == 1) {
                ludojn.getP2pManager(activity).cancelConnect(ludojn.getP2pChannel(activity), null);
            }
            if (ludojn.getConnectedFlag(activity).get() == 1) {
                if (ludojn.getWifiManager(activity).isWifiEnabled()) {
                    ludojn.getWifiManager(activity).setWifiEnabled(false);
                }
            }

            // finish runs last, after every thread, receiver and socket has been released.
            activity.finish();
        }
        dialog.cancel();
    }
}
