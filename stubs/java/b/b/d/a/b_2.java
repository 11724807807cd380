// Stand-in for the bundled support library's obfuscated activity compat helper (b.b.d.a.b_2).
package b.b.d.a;

import android.app.Activity;
import android.os.Build;

public final class b_2 {

    private b_2() {
    }

    /**
     * requestPermissions: asks through Activity.requestPermissions; the answer comes back to the
     * activity's onRequestPermissionsResult. Below API 23 permissions are granted at install, so
     * there is nothing to ask.
     */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
