/*
 * Click handler that starts the inoutsig activity from inorouthome with an explicit Intent. The
 * current activity is not finished, so it stays on the back stack.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;
import allgames.pradhyu.com.allgames.inoutsig;

import android.content.Intent;
import android.view.View;

public class OpenInOutListener implements View.OnClickListener {
    public final inorouthome activity;

    public OpenInOutListener(inorouthome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, inoutsig.class);
        activity.startActivity(myIntent);
    }
}
