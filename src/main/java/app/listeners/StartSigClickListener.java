/*
 * Click handler on buizhome that opens the buizsig screen with an explicit intent and no extras,
 * without calling finish() on the current activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;
import allgames.pradhyu.com.allgames.buizsig;

import android.content.Intent;
import android.view.View;

public class StartSigClickListener implements View.OnClickListener {

    public final buizhome activity;

    public StartSigClickListener(buizhome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, buizsig.class);
        activity.startActivity(intent);
    }
}
