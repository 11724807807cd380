/*
 * Exit handler for a ludojn activity that tears down its networking and finishes it. Teardown runs
 * only while the wait state is 0, and it sets that state to 1 at once so repeat taps skip it. The
 * order is: stop threads, unregister the Wi-Fi receiver, close sockets, stop Wi-Fi Direct
 * discovery and connect, possibly disable Wi-Fi, then finish. The dialog is cancelled either way.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.content.DialogInterface;
import android.os.Build;

public class LudoExitDialog implements DialogInterface.OnClickListener {

    public final ludojn activity;

    public LudoExitDialog(ludojn ludoActivity) {
        activity = ludoActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        if (ludojn.getWaitState(activity) == 0) {
            ludojn.setWaitState(activity, 1);
            ludojn.getStopState(activity).set(1);
            // Each thread reference is interrupted and then cleared, so later code sees null
            // rather than a stopped thread.
            if (ludojn.getSearchThread(activity) != null) {
                {

                    ludojn.getSearchThread(activity).interrupt();
                    ludojn.setSearchThread(activity, null);
                }

            }
            if (ludojn.getNoteThread(activity) != null) {
                {
                    ludojn.getNoteThread(activity).interrupt();
                    ludojn.setNoteThread(activity, null);
                }

            }
            // The peer thread is interrupted only when the connection mode is 1. Its reference is
            // left in place, and the mode is reset to 0 instead.
            if (ludojn.getConnectionMode(activity) == 1) {
                {

                    ludojn.getPeerThread(activity).interrupt();
                    ludojn.setConnectionMode(activity, 0);
                }
            }
            if (ludojn.getBoardThread(activity) != null) {
                {

                    ludojn.getBoardThread(activity).interrupt();
                    ludojn.setBoardThread(activity, null);
                }

            }
            activity.unregisterReceiver(ludojn.getWifiReceiver(activity));
            // Each socket is closed on its own and close errors are swallowed, so one failure does
            // not stop the rest of the teardown.
            if (ludojn.getSocketA(activity) != null) {
                try {
                    ludojn.getSocketA(activity).close();
                } catch (Exception ex) {
                }
            }
            if (ludojn.getSocketB(activity) != null) {
                try {
                    ludojn.getSocketB(activity).close();
                } catch (Exception ex) {
                }
            }
            if (ludojn.getSocketC(activity) != null) {
                try {
                    ludojn.getSocketC(activity).close();
                } catch (Exception ex) {
                }
            }
            if (ludojn.getSocketD(activity) != null) {
                try {
                    ludojn.getSocketD(activity).close();
                } catch (Exception ex) {
                }
            }
            // Runs only on API 16 and above, and only when the Wi-Fi P2P flag is 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (ludojn.getWifiP2pFlag(activity) == 1) {
                    ludojn.getP2pManager(activity).stopPeerDiscovery(ludojn.getP2pChannel(activity), null);
                }
            }

            if (ludojn.getConnectFlag(activity).get() == 1) {
                ludojn.getP2pManager(activity).cancelConnect(ludojn.getP2pChannel(activity), null);
            }

            // With the connect flag at 1, Wi-Fi is also switched off if it is on.
            if (ludojn.getConnectFlag(activity).get() == 1) {

                if (ludojn.getWifiManager(activity).isWifiEnabled()) {

                    ludojn.getWifiManager(activity).setWifiEnabled(false);
                }
            }
            activity.finish();

        }


        dialogInterface.cancel();
    }
}
