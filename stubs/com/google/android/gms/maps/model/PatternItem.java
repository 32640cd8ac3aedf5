// Stand-in for play-services-maps' PatternItem (the real Maps SDK needs a device's Play services):
// one step of a dashed line's pattern (a Dash or a Gap).
package com.google.android.gms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
