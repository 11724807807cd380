/*
 * Result callback for a Wi-Fi Direct request that reports the outcome in the title text and sets
 * phase to 1 either way. On success it shows the game title in black and sets round to 1. On
 * failure it shows an error in red, followed by one text when Wi-Fi is on and the device's own
 * name when Wi-Fi is off.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;

import app.helpers.AnimationHelper;

public class WifiActionListener implements WifiP2pManager.ActionListener {
    public final buizjn activity;

    public WifiActionListener(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        buizjn.getTitleText(activity).setTextColor(Color.BLACK);
        buizjn.getTitleText(activity).setText(buizjn.getGameTitle(activity));
        buizjn.setRound(activity, 1);
        buizjn.setPhase(activity, 1);
    }

    @Override
    public void onFailure(int i) {
        buizjn.getTitleText(activity).setTextColor(Color.RED);
        // The failure reason code is not used; only the Wi-Fi state chooses the second line of the
        // error.
        if (buizjn.getWifiManager(activity).isWifiEnabled()) {
            buizjn.getTitleText(activity).setText(AnimationHelper.newBuilder("error \n").append(buizjn.getReappgText(activity)).toString());
        } else {
            buizjn.getTitleText(activity).setText(AnimationHelper.newBuilder("error \n").append(buizjn.getOwnName(activity)).toString());
        }
        buizjn.setPhase(activity, 1);
    }
}
