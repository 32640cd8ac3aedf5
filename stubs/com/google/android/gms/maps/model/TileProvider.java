// Stand-in for play-services-maps' TileProvider (the real Maps SDK needs a device's Play
// services): a source of map tiles for a tile overlay. Nothing is drawn here, so no tile is asked
// for.
package com.google.android.gms.maps.model;

/**
 * This interface is empty here; the real one declares getTile(x, y, zoom).
 */
public interface TileProvider {
}
