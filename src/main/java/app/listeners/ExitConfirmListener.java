/*
 * Tears down a setcardsjn activity's networking and finishes it when the dialog button is clicked.
 * It runs only with the paused flag at 0. It sets that flag to 1 and pause state to 3, interrupts
 * and clears the worker threads, and unregisters the connection receiver. It then closes the send,
 * receive and two UDP sockets, stops discovery and any pending P2P connect, turns Wi-Fi off if
 * connected, and finishes the activity. The dialog is cancelled in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.content.DialogInterface;
import android.os.Build;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
	 public final setcardsjn owner;
	 public ExitConfirmListener(setcardsjn setcardsjn1)
	 {
		owner = setcardsjn1;
	 }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 
		// Setting the flag to 1 first makes a repeat click skip the teardown and only cancel the
		// dialog.
		if (setcardsjn.getPausedFlag(owner) == 0) 
		{
			setcardsjn.setPausedFlag(owner, 1);
			setcardsjn.getPauseState(owner).set(3);
			if (setcardsjn.getConnectThread(owner) != null) {
				setcardsjn.getConnectThread(owner).interrupt();
				setcardsjn.setConnectThread(owner, null);
			}
			if (setcardsjn.getDiscoveryThread(owner) != null) {
				setcardsjn.getDiscoveryThread(owner).interrupt();
				setcardsjn.setDiscoveryThread(owner, null);
			}
			if (setcardsjn.getDiscoveryState(owner) == 1) {
				setcardsjn.getAnimationThread(owner).interrupt();
				setcardsjn.setDiscoveryState(owner, 0);
			}
			if (setcardsjn.getServerThread(owner) != null)
				{
				setcardsjn.getServerThread(owner).interrupt();
				setcardsjn.setServerThread(owner, null);
				}
			owner.unregisterReceiver(setcardsjn.getConnectionReceiver(owner));
			// Close failures are ignored so one failing socket cannot stop the rest of the
			// teardown.
			if (setcardsjn.getSendSocket(owner)!=null) { try { setcardsjn.getSendSocket(owner).close(); } catch (Exception g) {}}
			if (setcardsjn.getReceiveSocket(owner)!=null) { try { setcardsjn.getReceiveSocket(owner).close(); } catch (Exception y) {}}

			if (setcardsjn.getUdpSocketA(owner)!=null) { try { setcardsjn.getUdpSocketA(owner).close(); } catch (Exception g) {}}
			if (setcardsjn.getUdpSocketB(owner)!=null) { try { setcardsjn.getUdpSocketB(owner).close(); } catch (Exception h) {}}

			if (Build.VERSION.SDK_INT>=16) {
			if (setcardsjn.getDiscovering(owner) == 1)
				setcardsjn.getP2pManager(owner).stopPeerDiscovery(setcardsjn.getP2pChannel(owner), null);
			}
			if (setcardsjn.getConnectState(owner).get() == 1)
				setcardsjn.getP2pManager(owner).cancelConnect(setcardsjn.getP2pChannel(owner), null);
			if (setcardsjn.getConnectState(owner).get() == 1)
		{
		         if(setcardsjn.getWifiManager(owner).isWifiEnabled()) {
		        	 setcardsjn.getWifiManager(owner).setWifiEnabled(false);
		          } 
		 }

			owner.finish();
		}
		   dialog.cancel();

		}
}
