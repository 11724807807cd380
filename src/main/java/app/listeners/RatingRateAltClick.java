/*
 * Rate handler on rating. It sets rated to 1, stores clicked as 2 in the preferences and commits,
 * then opens the app's store listing with a VIEW intent on a market URI. If no app can handle that
 * URI, a long toast shows rating's store error text, and the activity finishes either way.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class RatingRateAltClick implements View.OnClickListener {

    public final rating activity;

    public RatingRateAltClick(rating activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        rating.setRated(activity, 1);
        rating.setEditor(activity, rating.getPreferences(activity).edit());
        rating.getEditor(activity).putInt("clicked", 2);
        rating.getEditor(activity).commit();
        // The preferences are committed before the store is opened, so clicked is saved even if
        // the launch fails.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.example.allgames&hl=en"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, rating.getStoreErrorText(activity), 1).show();
        }
        activity.finish();
    }
}
