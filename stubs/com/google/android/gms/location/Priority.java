// Stand-in for play-services-location's Priority (the fused location provider needs a device's
// Play services): how exact a requested location should be.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
