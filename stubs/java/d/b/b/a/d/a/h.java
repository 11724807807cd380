// Stand-in for the bundled common library's obfuscated resolvable API exception (d.b.b.a.d.a.h); ResolvableApiException extends it.
package d.b.b.a.d.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

/** A failure the user can fix: a(activity, code) starts the fixing screen for a result. */
public class h extends Exception {

    private static final long serialVersionUID = 1L;

    private final transient Intent resolution;

    public h(Intent resolution) {
        super("Resolution required");
        this.resolution = resolution;
    }

    /**
     * startResolutionForResult: starts the resolution screen with startActivityForResult; its
     * result comes back to the activity's onActivityResult under requestCode. If no screen can
     * take the intent, throws SendIntentException.
     */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        try {
            activity.startActivityForResult(resolution, requestCode);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }
}
