// Stand-in for the bundled location library's LocationRequest (com.google.android.gms.location.LocationRequest).
package com.google.android.gms.location;

/** A location request: intervals and priority are only recorded. */
public final class LocationRequest {

    /** Priority for the most accurate locations (the code also passes it as the literal 100). */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    private long fastestInterval;
    private int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest() {
    }

    /** Set the update interval in milliseconds. */
    public LocationRequest b(long millis) {
        this.interval = millis;
        return this;
    }

    /** Set the fastest update interval in milliseconds. */
    public LocationRequest a(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    /** Set the priority. */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }
}
