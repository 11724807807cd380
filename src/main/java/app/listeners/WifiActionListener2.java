/*
 * Acts as a Wi-Fi Direct action callback that sets the owner's game mode to 1 on success and
 * ignores failure, whatever the reason code.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.net.wifi.p2p.WifiP2pManager;

public class WifiActionListener2 implements WifiP2pManager.ActionListener {
	public final buizcrt owner;

	public WifiActionListener2(buizcrt buizcrtjn1)
	 {
		owner = buizcrtjn1;
	 }

	@Override
	public void onFailure(int reason) { }

	@Override
	public void onSuccess() {
		buizcrt.setGameMode(owner, 1);

	}
}
