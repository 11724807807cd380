/*
 * Exit confirmation that tears down a networked game once. It interrupts and clears the worker
 * threads, unregisters the Wi-Fi receiver and closes each open socket. It then cancels peer
 * discovery or a pending connection, may switch Wi-Fi off, and finishes the activity. The dialog
 * is cancelled whether or not the teardown ran.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.content.DialogInterface;
import android.os.Build;

/** Dialog button that stops the game threads, closes the sockets and leaves the screen. */
public class GameExitListener implements DialogInterface.OnClickListener {

    public final buizjn game;

    public GameExitListener(buizjn game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Speed is set to 1 before anything else, so a second press skips the teardown; calling
        // unregisterReceiver twice would throw IllegalArgumentException.
        if(buizjn.getSpeed(game)==0) {
            buizjn.setSpeed(game,1);
            buizjn.getAckCount(game).set(3);
            if (buizjn.getSendThread(game) != null) {
                buizjn.getSendThread(game).interrupt();
                buizjn.setSendThread(game,null);
            }
            if (buizjn.getListenThread(game) != null) {
                buizjn.getListenThread(game).interrupt();
                buizjn.setListenThread(game,null);
            }
            // The UI thread is interrupted only when the state is 1; its reference is kept and
            // only the state goes back to 0.
            if (buizjn.getState(game) == 1) {
                buizjn.getUiThread(game).interrupt();
                buizjn.setState(game,0);
            }
            if (buizjn.getGameThread(game) != null) {
                buizjn.getGameThread(game).interrupt();
                buizjn.setGameThread(game,null);
            }
            game.unregisterReceiver(buizjn.getWifiReceiver(game));
            if (buizjn.getServerSocket(game) != null) {
                // Each socket gets its own try block, so a failed close does not stop the
                // remaining sockets from closing.
                try {
                    buizjn.getServerSocket(game).close();
                } catch (Exception e) {

                }
            }
            if (buizjn.getClientSocket(game) != null) {
                try {
                    buizjn.getClientSocket(game).close();
                } catch (Exception e) {

                }
            }
            if (buizjn.getReceiveSocket(game) != null) {
                try {
                    buizjn.getReceiveSocket(game).close();
                } catch (Exception e) {

                }
            }
            if (buizjn.getSendSocket(game) != null) {
                try {
                    buizjn.getSendSocket(game).close();
                } catch (Exception e) {

                }
            }
            // stopPeerDiscovery exists only from API 16, hence the version check; with a null
            // listener its result is not reported.
            if (Build.VERSION.SDK_INT >= 16 && buizjn.getPhase(game) == 1) {
                buizjn.getP2pManager(game).stopPeerDiscovery(buizjn.getP2pChannel(game), null);
            }
            // The same pending-ack value of 1 decides both cancelling the connection attempt and,
            // below, turning Wi-Fi off if it is still on.
            if (buizjn.getPendingAcks(game).get() == 1) {
                buizjn.getP2pManager(game).cancelConnect(buizjn.getP2pChannel(game), null);
            }
            if (buizjn.getPendingAcks(game).get() == 1 && buizjn.getWifiManager(game).isWifiEnabled()) {
                buizjn.getWifiManager(game).setWifiEnabled(false);
            }
            game.finish();
        }
        dialog.cancel();
    }
}
