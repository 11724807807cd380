// Stand-in for the bundled ads library's obfuscated interstitial ad (d.b.b.a.a.h_2); it never loads, so nothing is shown.
package d.b.b.a.a;

import android.content.Context;

/** A full-screen ad that never loads: its loader answers false to isLoaded and shows nothing. */
public final class h_2 {

    /** The loader: a(request) loads, b() is isLoaded, c() shows. */
    public final Loader a = new Loader();

    private String adUnitId;
    private b_2 listener;

    public h_2(Context context) {
    }

    /** Set the ad unit id (kept, unused). */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Set the ad-event listener (kept; never called, since no ad is ever shown or closed). */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** The interstitial's loader. */
    public static final class Loader {

        Loader() {
        }

        /** Load with the request's internal form: nothing is fetched. */
        public void a(Object request) {
        }

        /** isLoaded: always false. */
        public boolean b() {
            return false;
        }

        /** Show: nothing to show. */
        public void c() {
        }
    }
}
