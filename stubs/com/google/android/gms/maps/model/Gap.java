// Stand-in for play-services-maps' Gap (the real Maps SDK needs a device's Play services): a blank
// step of a line pattern, length in pixels.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(Math.max(0f, length));
    }
}
