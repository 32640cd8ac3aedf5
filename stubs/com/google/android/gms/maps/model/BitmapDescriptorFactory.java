// Stand-in for play-services-maps' BitmapDescriptorFactory (the real Maps SDK needs a device's
// Play services): descriptors that keep the drawable id or bitmap they are made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * These descriptors work before the maps SDK is initialized, unlike the real factory's.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(0, image);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, null);
    }
}
