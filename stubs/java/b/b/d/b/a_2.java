// Stand-in for the bundled support library's obfuscated context compat helper (b.b.d.b.a_2).
package b.b.d.b;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class a_2 {

    private a_2() {
    }

    /**
     * checkSelfPermission: PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), from
     * Context.checkSelfPermission (Context.checkPermission for this process below API 23).
     */
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission(permission);
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
