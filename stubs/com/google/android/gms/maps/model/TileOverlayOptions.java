// Stand-in for play-services-maps' TileOverlayOptions (the real Maps SDK needs a device's Play
// services): the tile source of a tile overlay.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
