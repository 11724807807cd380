// Stand-in for the bundled location library's obfuscated location-settings request (d.b.b.a.h.b_2).
package d.b.b.a.h;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The location requests whose settings are to be checked, plus two flags and an unused extra. */
public final class b_2 {

    final List<LocationRequest> requests;
    final boolean alwaysShow;
    final boolean needBle;

    /** (requests, always-show flag, second flag, unused extra — callers pass null). */
    public b_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object unused) {
        this.requests = requests == null
                ? Collections.<LocationRequest>emptyList()
                : Collections.unmodifiableList(new ArrayList<LocationRequest>(requests));
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
