/*
 * Handles a click on an exit dialog by shutting down the inoroutjn activity's networking and then
 * finishing it. The paused flag limits the shutdown to a single run: the first click sets it to 1,
 * and later clicks only cancel the dialog. Threads are interrupted and cleared, the receiver is
 * unregistered, sockets are closed, and Wi-Fi Direct discovery and connection are stopped.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.content.DialogInterface;
import android.os.Build;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final inoroutjn activity;

    public ExitDialogListener(inoroutjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (inoroutjn.getPaused(activity) == 0) {
            inoroutjn.setPaused(activity, 1);
            inoroutjn.getPauseState(activity).set(4);
            if (inoroutjn.getClientThread(activity) != null) {
                inoroutjn.getClientThread(activity).interrupt();
                inoroutjn.setClientThread(activity, null);
            }
            if (inoroutjn.getServerThread(activity) != null) {
                inoroutjn.getServerThread(activity).interrupt();
                inoroutjn.setServerThread(activity, null);
            }
            // The listen thread is tracked by a state flag rather than a null check, so it is
            // interrupted only when that flag is 1, and its reference is left in place.
            if (inoroutjn.getListenerState(activity) == 1) {
                inoroutjn.getListenThread(activity).interrupt();
                inoroutjn.setListenerState(activity, 0);
            }

            if (inoroutjn.getMainThread(activity) != null) {
                inoroutjn.getMainThread(activity).interrupt();
                inoroutjn.setMainThread(activity, null);
            }
            // The receiver must still be registered at this point, because Android's
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered.
            activity.unregisterReceiver(inoroutjn.getReceiver(activity));
            if (inoroutjn.getSendSocket(activity) != null) {
                // Close failures are ignored so that one failing socket cannot stop the remaining
                // sockets and the Wi-Fi Direct cleanup from running.
                try {
                    inoroutjn.getSendSocket(activity).close();
                } catch (Exception ignored) {
                }
            }
            if (inoroutjn.getListenSocket(activity) != null) {
                try {
                    inoroutjn.getListenSocket(activity).close();
                } catch (Exception ignored) {
                }
            }
            if (inoroutjn.getPeerSocketA(activity) != null) {
                try {
                    inoroutjn.getPeerSocketA(activity).close();
                } catch (Exception ignored) {
                }
            }
            if (inoroutjn.getPeerSocketB(activity) != null) {
                try {
                    inoroutjn.getPeerSocketB(activity).close();
                } catch (Exception ignored) {
                }
            }
            // Discovery is stopped only on API 16 and above and only while the discovering flag is
            // 1. The null listener means the result is not reported.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN && inoroutjn.getDiscovering(activity) == 1) {
                inoroutjn.getP2pManager(activity).stopPeerDiscovery(inoroutjn.getP2pChannel(activity), null);
            }
            // A connect state of 1 cancels the pending connection and, if Wi-Fi is on, also
            // switches Wi-Fi off.
            if (inoroutjn.getConnectState(activity).get() == 1) {
                inoroutjn.getP2pManager(activity).cancelConnect(inoroutjn.getP2pChannel(activity), null);
            }
            if (inoroutjn.getConnectState(activity).get() == 1 && inoroutjn.getWifiManager(activity).isWifiEnabled()) {
                inoroutjn.getWifiManager(activity).setWifiEnabled(false);
            }
            activity.finish();
        }
        // Runs on every click, including clicks that arrive after the shutdown has set paused to a
        // nonzero value.
        dialog.cancel();
    }
}
