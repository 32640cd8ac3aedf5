// Stand-in for play-services-maps' CameraUpdate (the real Maps SDK needs a device's Play
// services): a camera move made by CameraUpdateFactory, worked out against the map's projection
// when GoogleMap.moveCamera or animateCamera applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(Projection view);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
