/*
 * Handles the confirm button of an exit dialog by tearing down the networked game before closing
 * the activity. It stops worker threads, unregisters a broadcast receiver, closes up to four
 * sockets, stops Wi-Fi P2P discovery or a pending connection, and may turn Wi-Fi off. A paused
 * flag makes all of this happen at most once. The dialog is cancelled whether or not the teardown
 * ran.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

import android.content.DialogInterface;

public class ExitDialogListener2 implements DialogInterface.OnClickListener {
    public final inoroutjn activity;
    public ExitDialogListener2(inoroutjn act) {
        activity=act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Setting paused to 1 at once keeps a second click from running the teardown again, which
        // would unregister the receiver twice and make Android throw.
        if(inoroutjn.getPaused(activity)==0)
        {
            inoroutjn.setPaused(activity, 1);
            inoroutjn.getPauseState(activity).set(4);
            if(inoroutjn.getClientThread(activity)!=null)
            {
                inoroutjn.getClientThread(activity).interrupt();
                inoroutjn.setClientThread(activity, null);
            }
            if(inoroutjn.getServerThread(activity)!=null)
            {
                inoroutjn.getServerThread(activity).interrupt();
                inoroutjn.setServerThread(activity, null);
            }
            // The listen thread is tracked by a state flag rather than a null check, and its
            // reference is not cleared.
            if(inoroutjn.getListenerState(activity)==1)
            {
                inoroutjn.getListenThread(activity).interrupt();
                inoroutjn.setListenerState(activity, 0);
            }
            if(inoroutjn.getMainThread(activity)!=null)
            {
                inoroutjn.getMainThread(activity).interrupt();
                inoroutjn.setMainThread(activity, null);
            }
            activity.unregisterReceiver(inoroutjn.getReceiver(activity));
            // Each socket is closed in its own try block so that a failure on one still lets the
            // others close.
            try {
                if(inoroutjn.getSendSocket(activity)!=null)
                {
                    inoroutjn.getSendSocket(activity).close();
                }
            }catch (Exception ignored){

            }
            try {
                if(inoroutjn.getListenSocket(activity)!=null)
                {
                    inoroutjn.getListenSocket(activity).close();
                }
            }catch (Exception ignored){

            }
            try {
                if(inoroutjn.getPeerSocketA(activity)!=null)
                {
                    inoroutjn.getPeerSocketA(activity).close();
                }
            }catch (Exception ignored){

            }
            try {
                if(inoroutjn.getPeerSocketB(activity)!=null)
                {
                    inoroutjn.getPeerSocketB(activity).close();
                }
            }catch (Exception ignored){

            }
            // Discovery is only stopped on API level 16 (Jelly Bean) or later, and only while the
            // discovering flag is 1.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN)
            {
                if(inoroutjn.getDiscovering(activity) == 1)
                {
                    inoroutjn.getP2pManager(activity).stopPeerDiscovery(inoroutjn.getP2pChannel(activity), null);
                }
            }
            // A connect state of 1 both cancels the pending P2P connection and, if Wi-Fi is on,
            // switches it off.
            if(inoroutjn.getConnectState(activity).get()==1)
            {
                inoroutjn.getP2pManager(activity).cancelConnect(inoroutjn.getP2pChannel(activity), null);
            }
            if(inoroutjn.getConnectState(activity).get()==1) {
                if(inoroutjn.getWifiManager(activity).isWifiEnabled())
                {
                    inoroutjn.getWifiManager(activity).setWifiEnabled(false);
                }
            }
            activity.finish();
        }
        // Runs on every click, so the dialog closes even when the teardown was skipped.
        dialogInterface.cancel();
    }
}
