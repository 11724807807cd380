/*
 * Sends every click to the buizhome activity's location request, whichever view was clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;

import android.view.View;

public class BizHomeClickListener implements View.OnClickListener {
    public final buizhome activity;

    public BizHomeClickListener(buizhome activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        buizhome.runRequestLocation(activity);

    }
}
