/*
 * Exit confirmation handler that tears down a networked card game before finishing the activity.
 * On the first confirmation it marks the game paused and interrupts and clears the client, server,
 * discovery and send threads. It also closes the four sockets, withdraws Wi-Fi Direct discovery,
 * any pending connection and the group, and may switch Wi-Fi off before calling finish. The dialog
 * is cancelled in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.content.DialogInterface;
import android.os.Build;

public class ExitDialogListener3 implements DialogInterface.OnClickListener {
    public final setcards activity;

    public ExitDialogListener3(setcards activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Setting the paused flag to 1 first makes a repeated confirmation skip the teardown and
        // only cancel the dialog.
        if(setcards.getPaused(activity) == 0) {
            setcards.setPaused(activity, 1);
            setcards.getGameState(activity).set(2);
            // Each thread is interrupted and then set to null, so later checks in this handler's
            // pattern treat it as absent.
            if(setcards.getClientThread(activity) != null) {
                setcards.getClientThread(activity).interrupt();
                setcards.setClientThread(activity, null);
            }
            if(setcards.getServerThread(activity) != null) {
                setcards.getServerThread(activity).interrupt();
                setcards.setServerThread(activity, null);
            }
            if(setcards.getDiscoverThread(activity) != null) {
                setcards.getDiscoverThread(activity).interrupt();
                setcards.setDiscoverThread(activity, null);
            }
            if(setcards.getSendThread(activity) != null) {
                setcards.getSendThread(activity).interrupt();
                setcards.setSendThread(activity, null);
            }
            // The helper thread is interrupted only for role 1, and the role is then reset to 0.
            if(setcards.getRole(activity) == 1) {
                setcards.getHelperThread(activity).interrupt();
                setcards.setRole(activity, 0);
            }
            // Close errors are swallowed, so one failing socket does not stop the rest of the
            // teardown.
            if(setcards.getSendSocket(activity) != null) {
                try {
                    setcards.getSendSocket(activity).close();
                }
                catch(Exception ignored) { }
            }
            if(setcards.getListenSocket(activity) != null) {
                try {
                    setcards.getListenSocket(activity).close();
                }
                catch(Exception ignored) { }
            }
            if(setcards.getTempSocket(activity) != null) {
                try {
                    setcards.getTempSocket(activity).close();
                }
                catch(Exception ignored) { }
            }
            if(setcards.getProbeSocket(activity) != null) {
                try {
                    setcards.getProbeSocket(activity).close();
                }
                catch(Exception ignored) { }
            }
            // Peer discovery is stopped only on API level 16 or later, and only if the discovery
            // flag is 1.
            if(Build.VERSION.SDK_INT >= 16) {
                if(setcards.getDiscovering(activity) == 1) {
                    // With a null listener, the outcome of this request is not reported back.
                    setcards.getP2pManager(activity).stopPeerDiscovery(setcards.getP2pChannel(activity), null);
                }
            }
            if(setcards.getJoinStateOf(activity) == 1) {
                setcards.getP2pManager(activity).cancelConnect(setcards.getP2pChannel(activity), null);
            }
            if(setcards.getGroupState(activity).get() == 1) {
                setcards.getP2pManager(activity).removeGroup(setcards.getP2pChannel(activity), null);
            }
            // Wi-Fi is switched off only when the join state is 1 and Wi-Fi is still enabled.
            if(setcards.getJoinStateOf(activity) == 1 && setcards.getWifiManager(activity).isWifiEnabled()) {
                setcards.getWifiManager(activity).setWifiEnabled(false);
            }
            activity.finish();
        }
        dialog.cancel();
    }
}
