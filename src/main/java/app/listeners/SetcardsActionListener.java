/*
 * Result listener for a Wi-Fi P2P request made by setcardsjn. On success the search text shows the
 * search label, and both the peer-request state and the discovering flag are set to 1, which marks
 * the search as under way. On failure the text turns red and shows an error whose second line is
 * either the re-search label or the enable-Wi-Fi message.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.net.wifi.p2p.WifiP2pManager;

import app.helpers.AnimationHelper;

public class SetcardsActionListener implements WifiP2pManager.ActionListener {
    public final setcardsjn setcardsjn;
    public SetcardsActionListener(setcardsjn setcardsjn) {
        this.setcardsjn = setcardsjn;
    }
    @Override
    public void onSuccess() {
        // Black resets the colour a previous failure turned red, so the label no longer looks like
        // an error.
        setcardsjn.getSearchText(setcardsjn).setTextColor(Color.BLACK);
        setcardsjn.getSearchText(setcardsjn).setText(setcardsjn.getSearchLabel(setcardsjn));
        // Both values are set only after the request succeeds, so a failed request never marks
        // discovery as running.
        setcardsjn.setPeerRequestState(setcardsjn, 1);
        setcardsjn.setDiscovering(setcardsjn, 1);
    }
    @Override
    public void onFailure(int reason) {
        // The failure text depends on whether Wi-Fi is on, and the reason code is not used.
        // Discovering goes back to 0, so the next tick searches again.
        setcardsjn.getSearchText(setcardsjn).setTextColor(Color.RED);
        if (setcardsjn.getWifiManager(setcardsjn).isWifiEnabled()) {
            // With Wi-Fi on, the prompt asks the player to search again; with it off, the prompt
            // asks the player to turn Wi-Fi on.
            setcardsjn.getSearchText(setcardsjn).setText(AnimationHelper.buildMessage("error \n") + setcardsjn.getReSearchLabel(setcardsjn));
        } else {
            setcardsjn.getSearchText(setcardsjn).setText(AnimationHelper.buildMessage("error \n") + setcardsjn.getEnableWifiMessage(setcardsjn));
        }
        setcardsjn.setDiscovering(setcardsjn, 0);
    }
}
