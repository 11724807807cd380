/*
 * Handles the confirm button of the exit dialog. The first confirmation marks the activity as
 * exiting and raises the stop flag. It then interrupts its worker threads, closes its sockets and
 * undoes Wi-Fi P2P discovery, connection and group state. Last, it finishes the activity. The
 * dialog is cancelled on every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

import android.content.DialogInterface;
import android.os.Build;

public class ExitDialogOkListener implements DialogInterface.OnClickListener {
    public final snkldrcrt activity;

    public ExitDialogOkListener(snkldrcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The exit state makes teardown run once. After it is set to 1, any later confirmation
        // only cancels the dialog.
        if (snkldrcrt.getExitState(activity) == 0) {
            snkldrcrt.setExitState(activity, 1);
            snkldrcrt.getStopFlag(activity).set(2);

            // Stop worker threads, close sockets and tear down the Wi-Fi P2P session before finishing.
            if (snkldrcrt.getPollThread(activity) != null) {
                // Each thread field is set to null after the interrupt, so the activity no longer
                // holds a stopped thread.
                snkldrcrt.getPollThread(activity).interrupt();
                snkldrcrt.setPollThread(activity, null);
            }
            if (snkldrcrt.getRefreshThread(activity) != null) {
                snkldrcrt.getRefreshThread(activity).interrupt();
                snkldrcrt.setRefreshThread(activity, null);
            }
            if (snkldrcrt.getAnimThread(activity) != null) {
                snkldrcrt.getAnimThread(activity).interrupt();
                snkldrcrt.setAnimThread(activity, null);
            }
            if (snkldrcrt.getConnectMode(activity) == 1) {
                // The server thread is interrupted only in connect mode 1, and the mode is then
                // reset to 0.
                snkldrcrt.getServerThread(activity).interrupt();
                snkldrcrt.setConnectMode(activity, 0);
            }
            if (snkldrcrt.getServerSocket(activity) != null) {
                // Close failures are ignored here and below, so one failing socket does not stop
                // the rest of the teardown.
                try {
                    snkldrcrt.getServerSocket(activity).close();
                } catch (Exception ignored) {
                }
            }
            if (snkldrcrt.getClientSocket(activity) != null) {
                try {
                    snkldrcrt.getClientSocket(activity).close();
                } catch (Exception ignored) {
                }
            }
            if (snkldrcrt.getBroadcastSocket(activity) != null) {
                try {
                    snkldrcrt.getBroadcastSocket(activity).close();
                } catch (Exception ignored) {
                }
            }
            if (snkldrcrt.getListenSocket(activity) != null) {
                try {
                    snkldrcrt.getListenSocket(activity).close();
                } catch (Exception ignored) {
                }
            }
            // stopPeerDiscovery needs API level 16. It runs only when discovery was recorded as
            // active, and the null listener means no result is reported.
            if (Build.VERSION.SDK_INT >= 16 && snkldrcrt.getPeerDiscoveryState(activity) == 1) {
                snkldrcrt.getP2pManager(activity).stopPeerDiscovery(snkldrcrt.getP2pChannel(activity), null);
            }
            if (snkldrcrt.getConnectState(activity) == 1) {
                snkldrcrt.getP2pManager(activity).cancelConnect(snkldrcrt.getP2pChannel(activity), null);
            }
            if (snkldrcrt.getRemoveGroupState(activity).get() == 1) {
                snkldrcrt.getP2pManager(activity).removeGroup(snkldrcrt.getP2pChannel(activity), null);
            }
            // Wi-Fi is switched off only when a connection was in progress and Wi-Fi is currently
            // on.
            if (snkldrcrt.getConnectState(activity) == 1 && snkldrcrt.getWifiManager(activity).isWifiEnabled()) {
                snkldrcrt.getWifiManager(activity).setWifiEnabled(false);
            }

            // The activity is finished only after every resource above has been released.
            activity.finish();
        }
        dialog.cancel();
    }
}
