/*
 * Dialog button handler that tears down a buizcrt network game. On its first use it stops the
 * worker threads, closes the sockets, undoes Wi-Fi P2P discovery, connection and group as their
 * state values require, and finishes the activity. All of this state is read and reset through
 * buizcrt's static accessors. The dialog is cancelled on every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.content.DialogInterface;
import android.os.Build;

public class DisconnectDialogListener implements DialogInterface.OnClickListener {
    public final buizcrt activity;
    public DisconnectDialogListener(buizcrt activ) {
        activity = activ;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The paused value guards the teardown: it is set to 1 before anything else, so a repeated
        // click only cancels the dialog.
        if (buizcrt.getPaused(activity) == 0) {
            buizcrt.setPaused(activity, 1);

            // The game end is marked with 2, then each existing thread is interrupted and its
            // reference cleared to null.
            buizcrt.getGameEnd(activity).set(2);
            if (buizcrt.getReceiverThread(activity)!= null) {
                buizcrt.getReceiverThread(activity).interrupt();
                buizcrt.setReceiverThread(activity, null);
            }
            if (buizcrt.getDiscoverThread(activity)!= null) {
                buizcrt.getDiscoverThread(activity).interrupt();
                buizcrt.setDiscoverThread(activity, null);
            }
            if (buizcrt.getSenderThread(activity)!= null) {
                buizcrt.getSenderThread(activity).interrupt();
                buizcrt.setSenderThread(activity, null);
            }
            if (buizcrt.getHostState(activity) == 1) {
                buizcrt.getListenerThread(activity).interrupt();
                buizcrt.setHostState(activity, 0);
            }
            if (buizcrt.getClientSocket(activity) != null) {
                // Each close has its own try, so a failure on one socket still lets the remaining
                // sockets close.
                try {
                    buizcrt.getClientSocket(activity).close();
                } catch (Exception ignored) {

                }
            }
            if (buizcrt.getServerSocket(activity) != null) {
                try {
                    buizcrt.getServerSocket(activity).close();
                } catch (Exception ignored) {

                }
            }
            if (buizcrt.getBroadcastSocket(activity) != null ) {
                try {
                    buizcrt.getBroadcastSocket(activity).close();
                } catch (Exception ignored) {

                }
            }
            if (buizcrt.getListenSocket(activity) != null ) {
                try {
                    buizcrt.getListenSocket(activity).close();
                } catch (Exception ignored) {

                }
            }
            // Peer discovery is stopped only on API 16 and above and only in game mode 1; these
            // P2P calls pass no result listener.
            if (Build.VERSION.SDK_INT >= 16) {
                if (buizcrt.getGameMode(activity) == 1) {
                    buizcrt.getP2pManager(activity).stopPeerDiscovery(buizcrt.getP2pChannel(activity), null);
                }
            }
            if (buizcrt.getConnectStatus(activity) == 1) {
                buizcrt.getP2pManager(activity).cancelConnect(buizcrt.getP2pChannel(activity), null);
            }
            if (buizcrt.getStage(activity).get() == 1) {
                buizcrt.getP2pManager(activity).removeGroup(buizcrt.getP2pChannel(activity), null);
            }
            if (buizcrt.getConnectStatus(activity) == 1 && buizcrt.getWifiManager(activity).isWifiEnabled()) {
                buizcrt.getWifiManager(activity).setWifiEnabled(false);
            }
            activity.finish();
        }
        dialog.cancel();
    }
}
