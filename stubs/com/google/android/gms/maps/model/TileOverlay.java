// Stand-in for play-services-maps' TileOverlay (the real Maps SDK needs a device's Play services):
// a tile layer on a GoogleMap, keeping its tile source. GoogleMap.addTileOverlay makes each one.
package com.google.android.gms.maps.model;

public abstract class TileOverlay {
    private final TileProvider tileProvider;

    protected TileOverlay(TileOverlayOptions options) {
        tileProvider = options.tileProvider;
    }

    @Override
    public String toString() {
        return "TileOverlay{" + tileProvider + "}";
    }
}
