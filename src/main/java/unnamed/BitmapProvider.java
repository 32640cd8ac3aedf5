/*
 * Supplies a Bitmap on request; the nested Marker interface declares no members.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapProvider {

    public interface Marker
    {
    }

    Bitmap getBitmap();
}
