/*
 * Reports the result of a Wi-Fi P2P request to the snkldrjn game. On success it shows the connect
 * message, makes the cant text visible and sets the connect state to 1. On failure it turns the
 * search text red and shows "error" followed by the reappear message when Wi-Fi is on, or by the
 * Wi-Fi-off message when it is off, then resets connect-requested to 0.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import app.helpers.AnimationHelper;

public class WifiP2pActionListener2 implements WifiP2pManager.ActionListener {

    public final snkldrjn game;

    public WifiP2pActionListener2(snkldrjn snkldrjn) {
        this.game = snkldrjn;
    }

    @Override
    public void onSuccess() {

        snkldrjn.getSearchText(game).setText(snkldrjn.getConnectMsg(game));

        snkldrjn.getCantText(game).setVisibility(View.VISIBLE);

        snkldrjn.getConnectState(game).set(1);

    }

    @Override
    public void onFailure(int reason) {
        snkldrjn.getSearchText(game).setTextColor(Color.RED);

        if (snkldrjn.getWifiManager(game).isWifiEnabled()) {

            snkldrjn.getSearchText(game).setText(AnimationHelper.newBuilder("error \n").append(snkldrjn.getReappearMsg(game)).toString());

        } else {

            snkldrjn.getSearchText(game).setText(AnimationHelper.newBuilder("error \n").append(snkldrjn.getWifiOffMsg(game)).toString());

        }
        // The pick is dropped so refresh can search again.
        snkldrjn.setConnectRequested(game, 0);
    }
}
