/*
 * Tap handler for snkldrjn that fades in the refresh button. If peers were requested but no
 * connect was, it also shows the refresh message in red and resets the discovery flags to 0.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.snkldrjn;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class SnakeFadeClick implements View.OnClickListener {

    public final snkldrjn activity;

    public SnakeFadeClick(snkldrjn snakeLadderActivity) {
        activity = snakeLadderActivity;
    }

    @Override
    public void onClick(View v) {

        Animation fadeAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.abc_fade_in);
        snkldrjn.getRefreshButton(activity).startAnimation(fadeAnim);
        fadeAnim.setDuration(600);

        // With any other pair of flag values, the tap only plays the animation.
        if (snkldrjn.getPeersRequested(activity) == 1 && snkldrjn.getConnectRequested(activity) == 0) {

            snkldrjn.getSearchText(activity).setTextColor(Color.RED);
            snkldrjn.getSearchText(activity).setText(snkldrjn.getRefreshMsg(activity));
            // Discovery, peer, connect and connecting flags are cleared together, so the next
            // search starts with all of them at 0.
            snkldrjn.setDiscoveryState(activity, 0);
            snkldrjn.setDiscoveryActive(activity, 0);
            snkldrjn.setPeersRequested(activity, 0);
            snkldrjn.setConnectRequested(activity, 0);
            snkldrjn.setConnecting(activity, 0);

        }
    }
}
