/*
 * Handles the "later" choice. It sets the rating state to 1 and stores 2 under the "clicked"
 * preference key through a fresh editor, committed synchronously. It then closes the rating
 * activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.rating;

import android.view.View;

public class RatingLaterListener implements View.OnClickListener {

    public final rating activity;

    public RatingLaterListener(rating activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        rating.setRatingState(activity,1);
        rating.setPrefsEditor(activity,rating.getPrefs(activity).edit());
        rating.getPrefsEditor(activity).putInt("clicked",2);
        rating.getPrefsEditor(activity).commit();
        activity.finish();
    }
}
