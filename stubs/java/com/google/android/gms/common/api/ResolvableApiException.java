// Stand-in for the bundled common library's ResolvableApiException (com.google.android.gms.common.api.ResolvableApiException), the same type as d.b.b.a.d.a.h.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import d.b.b.a.d.a.h;

/**
 * The resolvable failure under its public name. The settings check fails with this class, so the
 * failure passes both `instanceof ResolvableApiException` and `instanceof d.b.b.a.d.a.h`.
 */
public class ResolvableApiException extends h {

    private static final long serialVersionUID = 1L;

    public ResolvableApiException(Intent resolution) {
        super(resolution);
    }

    /** Same as a(activity, requestCode). */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        a(activity, requestCode);
    }
}
