/*
 * Rate handler on rating. It sets rated to 1, commits clicked as 2 to the preferences and starts a
 * VIEW intent on the app's market URI. A long toast with rating's store error text appears when no
 * app handles that URI, and the activity finishes in both cases.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class RatingRateClick implements View.OnClickListener {

    public final rating activity;

    public RatingRateClick(rating activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        rating.setRated(activity, 1);
        rating.setEditor(activity, rating.getPreferences(activity).edit());
        rating.getEditor(activity).putInt("clicked", 2);
        rating.getEditor(activity).commit();
        // The commit happens first, so the stored click survives a failed store launch.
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
