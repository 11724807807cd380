/*
 * Button handler on rating. It sets rated to 1, writes counting as 0 through a fresh preferences
 * editor, commits synchronously and closes the activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.rating;

import android.view.View;

public class RatingCountClick implements View.OnClickListener {

    public final rating activity;

    public RatingCountClick(rating activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        rating.setRated(activity, 1);
        rating.setCountEditor(activity, rating.getPreferences(activity).edit());
        rating.getCountEditor(activity).putInt("counting", 0);
        rating.getCountEditor(activity).commit();
        activity.finish();
    }
}
