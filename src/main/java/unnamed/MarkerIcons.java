package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/** Map marker icons made from the app's drawables. */
public final class MarkerIcons {
    private MarkerIcons() {
    }

    /** An icon from a bitmap drawable resource, made once per resource. */
    public static BitmapDescriptor fromResource(Context context, int resId) {
        return TaxiHelper.getCachedIcon(context, resId);
    }

    /** An icon drawn from any drawable resource (vector drawables included), at its own size. */
    public static BitmapDescriptor fromDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            // A missing drawable still gives a visible marker: the map's default pin.
            return BitmapDescriptorFactory.defaultMarker();
        }
        // Shape and colour drawables may report -1. The minimum of 1 keeps createBitmap from
        // throwing, so -1 x 24 gives a 1 x 24 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // ARGB_8888 keeps the transparency around the icon.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
