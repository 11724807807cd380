/*
 * On each click, asks inorouthome to request the location by passing the activity to its static
 * requestLocation.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;

import android.view.View;

public class HomeClickListener implements View.OnClickListener {
    public final inorouthome activity;

    public HomeClickListener(inorouthome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        inorouthome.requestLocation(activity);
    }
}
