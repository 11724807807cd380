/*
 * Dialog button handler that tears down an inoroutcrt session and closes the screen. On the first
 * press (paused flag 0), it sets the flag to 1 and sets the no-player state to 3. It then
 * interrupts and drops worker threads, closes four sockets, stops Wi-Fi P2P discovery, cancels a
 * pending connect, removes the group, may turn Wi-Fi off, and finishes the activity. The dialog is
 * cancelled in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutcrt;

import android.content.DialogInterface;

public class DisconnectDialogListener2 implements DialogInterface.OnClickListener {
    public final inoroutcrt owner;

    public DisconnectDialogListener2(inoroutcrt inoroutcrt1) {
        owner = inoroutcrt1;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        // The flag guards the teardown, so a repeated press only cancels the dialog.
        if (inoroutcrt.getPausedFlag(owner) == 0) {
            inoroutcrt.setPausedFlag(owner,1);
            inoroutcrt.getNoPlayerState(owner).set(3);
            if (inoroutcrt.getMonitorThreadRef(owner) != null) {
                inoroutcrt.getMonitorThreadRef(owner).interrupt();
                inoroutcrt.setHostThread(owner, null);
            }

            if (inoroutcrt.getListenThread(owner) != null) {
                inoroutcrt.getListenThread(owner).interrupt();
                inoroutcrt.setListenThread(owner, null);
            }


            if (inoroutcrt.getMode(owner) == 1) {
                inoroutcrt.getHostThread(owner).interrupt();
                inoroutcrt.setMode(owner,0);
            }

            // Each socket is closed in its own try block, so a failing close does not stop the
            // later sockets from being closed.
            if (inoroutcrt.getSocketV(owner) != null) {
                try {
                    inoroutcrt.getSocketV(owner).close();
                } catch (Exception ignored) {

                }
            }

            if (inoroutcrt.getSocketURef(owner) != null) {
                try {
                    inoroutcrt.getSocketURef(owner).close();
                } catch (Exception ignored) {

                }
            }


            if (inoroutcrt.getSocketDa(owner) != null) {
                try {
                    inoroutcrt.getSocketDa(owner).close();
                } catch (Exception ignored) {

                }
            }

            if (inoroutcrt.getSocketEa(owner) != null) {
                try {
                    inoroutcrt.getSocketEa(owner).close();
                } catch (Exception ignored) {

                }
            }


            // stopPeerDiscovery is reached only on Jelly Bean or later, and only while discovery
            // is flagged as running. Passing a null listener means the outcome is not reported.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if (inoroutcrt.getPeerDiscoveryFlag(owner) == 1) {

                    inoroutcrt.getP2pManager(owner).stopPeerDiscovery(inoroutcrt.getChannel(owner), null);
                }
            }

            if (inoroutcrt.getRoleState(owner) == 1) {
                inoroutcrt.getP2pManager(owner).cancelConnect(inoroutcrt.getChannel(owner), null);

            }

            if (inoroutcrt.getGroupState(owner).get() == 1) {
                inoroutcrt.getP2pManager(owner).removeGroup(inoroutcrt.getChannel(owner), null);
            }

            // Wi-Fi is switched off only for role state 1, and only when it is currently enabled.
            if (inoroutcrt.getRoleState(owner) == 1) {
                if (inoroutcrt.getWifiManager(owner).isWifiEnabled()) {
                    inoroutcrt.getWifiManager(owner).setWifiEnabled(false);
                }

            }

            owner.finish();
        }

        dialog.cancel();

    }
}
