// Stand-in for play-services-maps' BitmapDescriptor (the real Maps SDK needs a device's Play
// services): a marker image, kept as what it was made from (a drawable id, a bitmap or the default
// pin).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        if (bitmap != null) {
            return "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
        }
        return resourceId == 0 ? "default marker" : "resource 0x" + Integer.toHexString(resourceId);
    }
}
