/*
 * Click handler that hands the press to snkldrhome.openWifiDirect for the held activity and does
 * nothing else.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;

import android.view.View;

public class WifiDirectHomeClick implements View.OnClickListener {

    public final snkldrhome activity;

    public WifiDirectHomeClick(snkldrhome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        snkldrhome.openWifiDirect(activity);
    }
}
