/*
 * Opens the about screen as a new activity through an explicit intent when the attached view is
 * clicked in the Allgames activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.Allgames;
import allgames.pradhyu.com.allgames.about;

import android.content.Intent;
import android.view.View;

public class AboutClickListener implements View.OnClickListener {

    public final Allgames activity;

    public AboutClickListener(Allgames launchactivity) {
        this.activity = launchactivity;
    }

    @Override
    public void onClick(View v) {
        Intent nsplintent = new Intent(activity, about.class);  // Explicit intent

        activity.startActivity(nsplintent);
    }
}
