/*
 * Mutable holder grouping an image's path, URIs, name, target size, compression format and
 * quality.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageConfig {
    public String path;
    public Uri thumbnailUri;
    public String name;
    public Uri uri;
    public int width;
    public int height;
    public Bitmap.CompressFormat compressFormat;
    public int quality;
}
