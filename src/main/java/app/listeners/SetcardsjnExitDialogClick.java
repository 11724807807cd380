/*
 * Exit confirmation for the setcardsjn game, which tears down networking before finishing the
 * activity. While the exit state is 0, it sets the exit flag and stop value 3, then interrupts and
 * clears the worker threads and unregisters the receiver. It then closes the sockets, stops peer
 * discovery, and when connected cancels the Wi-Fi Direct connection and turns Wi-Fi off. The
 * dialog is cancelled whether or not the teardown ran.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.content.DialogInterface;
import android.os.Build;

public class SetcardsjnExitDialogClick implements DialogInterface.OnClickListener {
    public final setcardsjn activity;

    public SetcardsjnExitDialogClick(setcardsjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A nonzero exit state only dismisses the dialog, so the teardown runs at most once.
        if (setcardsjn.getExitState(activity) == 0) {
            setcardsjn.setExitFlag(activity, 1);
            // The stop flag here takes the value 3 rather than 1.
            setcardsjn.getStopFlag(activity).set(3);
            // Each thread is interrupted and its field set to null, so repeated checks skip it.
            if (setcardsjn.getReceiverThread(activity) != null) {
                setcardsjn.getReceiverThread(activity).interrupt();
                setcardsjn.setReceiverThread(activity, null);
            }
            if (setcardsjn.getSenderThread(activity) != null) {
                setcardsjn.getSenderThread(activity).interrupt();
                setcardsjn.setSenderThread(activity, null);
            }
            if (setcardsjn.getConnectionMode(activity) == 1) {
                // In connection mode 1 the poll thread is interrupted and the poll state set to 0;
                // the thread reference itself is kept.
                setcardsjn.getPollThread(activity).interrupt();
                setcardsjn.setPollState(activity, 0);

            }
            if (setcardsjn.getListenThread(activity) != null) {
                setcardsjn.getListenThread(activity).interrupt();
                setcardsjn.setListenThread(activity, null);
            }
            // The receiver is unregistered before the sockets close, so no connection broadcasts
            // reach the activity during shutdown.
            activity.unregisterReceiver(setcardsjn.getConnectionReceiver(activity));

            if (setcardsjn.getServerSocket(activity) != null) {
                // Close errors are ignored so each remaining socket still gets closed.
                try {
                    setcardsjn.getServerSocket(activity).close();
                } catch (Exception e) {
                }
            }
            if (setcardsjn.getSendSocket(activity) != null) {
                try {
                    setcardsjn.getSendSocket(activity).close();
                } catch (Exception e) {
                }
            }
            if (setcardsjn.getReceiveSocket(activity) != null) {
                try {
                    setcardsjn.getReceiveSocket(activity).close();
                } catch (Exception e) {
                }
            }
            if (setcardsjn.getListenSocket(activity) != null) {
                try {
                    setcardsjn.getListenSocket(activity).close();
                } catch (Exception e) {
                }
            }
            // Discovery is stopped only on API level 16 or higher with P2P support state 1; the
            // null listener drops the result.
            if (Build.VERSION.SDK_INT >= 16) {
                if (setcardsjn.getP2pSupportState(activity) == 1) {
                    setcardsjn.getP2pManager(activity).stopPeerDiscovery(setcardsjn.getP2pChannel(activity), null);
                }
            }
            // Both blocks test the same connected flag: the connection is cancelled, then Wi-Fi is
            // disabled if enabled.
            if (setcardsjn.getConnectedFlag(activity).get() == 1) {
                setcardsjn.getP2pManager(activity).cancelConnect(setcardsjn.getP2pChannel(activity), null);
            }
            if (setcardsjn.getConnectedFlag(activity).get() == 1) {
                if (setcardsjn.getWifiManager(activity).isWifiEnabled()) {
                    setcardsjn.getWifiManager(activity).setWifiEnabled(false);
                }
            }
            // finish is called only after every thread, receiver and socket has been released.
            activity.finish();
        }
        dialog.cancel();
    }
}
