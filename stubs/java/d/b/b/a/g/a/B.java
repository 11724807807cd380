// Stand-in for the bundled ads library's obfuscated ads-initialisation singleton (d.b.b.a.g.a.B); initialising does nothing.
package d.b.b.a.g.a;

import android.content.Context;

public final class B {

    private static final B INSTANCE = new B();

    private B() {
    }

    /** The single instance. */
    public static B a() {
        return INSTANCE;
    }

    /** Initialise ads for the app id; the last two arguments are unused (callers pass null). Does nothing. */
    public void a(Context context, String appId, Object unused1, Object unused2) {
    }
}
