/*
 * Confirming quit runs the full teardown only while the paused flag is 0; the dialog is cancelled
 * in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.content.DialogInterface;
import android.os.Build;

/*
 * Quit dialog for Snake Ladder: confirming tears down all network threads,
 * sockets, and WifiManager state before finishing the activity.
 */
public class ExitDialogClickListener2 implements DialogInterface.OnClickListener {

    public final snkldrjn activity;

    public ExitDialogClickListener2(snkldrjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int paramNumb) {
        if(snkldrjn.getPaused(activity)==0)
        {snkldrjn.setPausedFlag(activity, 1) ;
        snkldrjn.getPauseState(activity).set(4) ;
        // Thread references are nulled after interrupt so a repeat check sees none; the host
        // thread is tracked by a started flag instead.
        if(snkldrjn.getSendThread(activity)!=null)
		{snkldrjn.getSendThread(activity).interrupt() ;snkldrjn.setSendThread(activity, null) ;}
		if(snkldrjn.getScanThread(activity)!=null)
		{snkldrjn.getScanThread(activity).interrupt() ;snkldrjn.setScanThread(activity, null) ;}
		if(snkldrjn.isHostStarted(activity)==1)
		{snkldrjn.getHostThread(activity).interrupt() ;snkldrjn.setHostStarted(activity, 0) ;}
		if(snkldrjn.getListenThread(activity)!=null)
		{snkldrjn.getListenThread(activity).interrupt() ;snkldrjn.setListenThread(activity, null) ;}
		activity.unregisterReceiver(snkldrjn.getP2pReceiver(activity));
		if(snkldrjn.getListenSocket(activity)!=null)
		{try{snkldrjn.getListenSocket(activity).close() ;}catch(Exception e){}}
		if(snkldrjn.getBroadcastSocket(activity)!=null)
		{try{snkldrjn.getBroadcastSocket(activity).close() ;}catch(Exception e){}}
		if(snkldrjn.getSendSocket(activity)!=null)
		{try{snkldrjn.getSendSocket(activity).close() ;}catch(Exception e){}}
		if(snkldrjn.getRecvSocket(activity)!=null)
		{try{snkldrjn.getRecvSocket(activity).close() ;}catch(Exception e){}}
		// stopPeerDiscovery exists only from API 16, so it is called only there and only while the
		// discovery flag is 1.
		if(Build.VERSION.SDK_INT>=16 && snkldrjn.getDiscoveryActive(activity)==1)
	       	 snkldrjn.getP2pManager(activity).stopPeerDiscovery(snkldrjn.getP2pChannel(activity), null) ;
		if(snkldrjn.getConnectState(activity).get()==1)
			snkldrjn.getP2pManager(activity).cancelConnect(snkldrjn.getP2pChannel(activity), null);
		// Wi-Fi is turned off only when connect state 1 was recorded and Wi-Fi is still enabled.
		if(snkldrjn.getConnectState(activity).get()==1 && snkldrjn.getWifiManager(activity).isWifiEnabled())
			snkldrjn.getWifiManager(activity).setWifiEnabled(false) ;
		activity.finish() ;}
        dialog.cancel() ;
       }
}
