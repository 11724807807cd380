/*
 * Reacts to the result of a Wi-Fi P2P connect request by updating the activity's search text,
 * status view and connect flag.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

public class WifiP2pConnectListener2 implements WifiP2pManager.ActionListener {

    public final setcardsjn activity;

    public WifiP2pConnectListener2(setcardsjn parentActivity) {
        this.activity = parentActivity;
    }

    //onFailure invoked when the request fails
    @Override
    public void onFailure(int reasonCode) {

        // The reason code is not read; the hint shown depends only on whether Wi-Fi is enabled
        // right now.
        setcardsjn.getSearchText(activity).setTextColor(Color.RED);
        if (setcardsjn.getWifiManager(activity).isWifiEnabled()) {
            setcardsjn.getSearchText(activity).setText("error " + "\n" + setcardsjn.getReSearchLabel(activity));
        } else {
            setcardsjn.getSearchText(activity).setText("error " + "\n" + setcardsjn.getEnableWifiMessage(activity));
        }

    }

    //onSuccess invoked when the request succeeds
    @Override
    public void onSuccess() {
        setcardsjn.getSearchText(activity).setText(setcardsjn.getConnectLabel(activity));
        setcardsjn.getNotConnectedText(activity).setVisibility(View.VISIBLE);
        // Connect state 1 records the success for the rest of the activity.
        setcardsjn.getConnectState(activity).set(1);
    }
}
