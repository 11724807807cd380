/*
 * Result listener for a Wi-Fi P2P request made by buizjn. On success the title shows the balance
 * text, the hint becomes visible and the pending-acks value is set to 1. On failure the title
 * turns red and shows an error message.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import app.helpers.AnimationHelper;

public class PeerActionListener implements WifiP2pManager.ActionListener {
    public final buizjn activity;
    public PeerActionListener(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        buizjn.getTitleText(activity).setText(buizjn.getBalanceText(activity));
        buizjn.getHintText(activity).setVisibility(View.VISIBLE);
        buizjn.getPendingAcks(activity).set(1);
    }

    @Override
    public void onFailure(int reason) {
        buizjn.getTitleText(activity).setTextColor(Color.RED);
        // The reason code is not read; only whether Wi-Fi is enabled decides whether the second
        // line is the reappg text or the device's own name.
        if (buizjn.getWifiManager(activity).isWifiEnabled()) {
            buizjn.getTitleText(activity).setText(AnimationHelper.buildMessage("error \n") + buizjn.getReappgText(activity));
        } else {
            buizjn.getTitleText(activity).setText(AnimationHelper.buildMessage("error \n") + buizjn.getOwnName(activity));
        }
    }
}
