/*
 * When a Play services task fails with a resolvable error, starts that error's resolution from the
 * activity with request code 1; any other exception is dropped.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class ResolutionFailureListener implements OnFailureListener {
    public final inorouthome activity;
    public ResolutionFailureListener(inorouthome activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        if ((e instanceof ResolvableApiException)) {
            // A failure to send the resolution intent is ignored.
            try {
                ((ResolvableApiException)e).startResolutionForResult(activity, 1);
            } catch (IntentSender.SendIntentException ex) {
            }
        }
    }
}
