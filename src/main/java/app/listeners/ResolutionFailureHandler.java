/*
 * Failure listener for a Play services task. When the failure is a ResolvableApiException, it
 * starts the resolution from the stored activity with request code 1, so the outcome comes back to
 * that activity's onActivityResult. Other exceptions are ignored, and so are failures to launch
 * the resolution.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class ResolutionFailureHandler implements OnFailureListener {
    public final setcardshome activity;

    public ResolutionFailureHandler(setcardshome activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        if (exception instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exception).startResolutionForResult(activity, 1);
            } catch (IntentSender.SendIntentException sendIntentException) {}
        }
    }
}
