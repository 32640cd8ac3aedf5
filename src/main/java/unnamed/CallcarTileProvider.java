package unnamed;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Base map tiles (256 px, x/y/zoom scheme) from the company's map server, for builds without the
 * Google base map.
 */
public final class CallcarTileProvider extends UrlTileProvider {
    public static final String TILE_URL = "https://maps.taxi-service.example/api/tiles/%d/%d/%d.png";

    public CallcarTileProvider() {
        super(256, 256);
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        try {
            // Locale.US keeps the numbers in ASCII digits whatever the device locale. The order is
            // zoom, x, y, so x=3, y=5, zoom=4 gives ".../tiles/4/3/5.png".
            return new URL(String.format(Locale.US, TILE_URL, zoom, x, y));
        } catch (MalformedURLException e) {
            // Returning null means the map shows no tile at that spot.
            return null;
        }
    }
}
