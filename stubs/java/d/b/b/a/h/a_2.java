// Stand-in for the bundled location library's obfuscated location services entry and settings client (d.b.b.a.h.a_2).
package d.b.b.a.h;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;

import d.b.b.a.k.d_2;

/**
 * a(Activity) gives the settings client; its a(request) checks the device's location settings.
 * The check passes when LocationManager reports the GPS provider enabled.
 */
public final class a_2 {

    private final Activity activity;

    private a_2(Activity activity) {
        this.activity = activity;
    }

    /** The settings client for this activity. */
    public static a_2 a(Activity activity) {
        return new a_2(activity);
    }

    /**
     * Check the location settings now. The task succeeds with a c_2 when the GPS provider is
     * enabled; otherwise it fails with a resolvable exception that opens the location settings
     * screen.
     */
    public d_2<c_2> a(b_2 request) {
        if (gpsEnabled()) {
            return d_2.succeeded(new c_2());
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        return d_2.failed(new ResolvableApiException(settings));
    }

    private boolean gpsEnabled() {
        LocationManager manager =
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
