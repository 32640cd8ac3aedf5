// Stand-in for play-services-maps' UrlTileProvider (the real Maps SDK needs a device's Play
// services): tiles of a fixed size whose images come from the URL that getTileUrl gives.
package com.google.android.gms.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    private final int width;
    private final int height;

    public UrlTileProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The image of tile x/y at this zoom, or null where there is none. */
    public abstract URL getTileUrl(int x, int y, int zoom);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + width + "x" + height + "}";
    }
}
