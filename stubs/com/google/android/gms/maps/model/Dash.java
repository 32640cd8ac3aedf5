// Stand-in for play-services-maps' Dash (the real Maps SDK needs a device's Play services): a drawn
// step of a line pattern, length in pixels.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(Math.max(0f, length));
    }
}
