package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Measures the loaded bitmap to decide whether the resize button is shown.
 */
public final class AdImageTarget extends FixedSizeTarget {
    public final PanelHolder.PanelState holder;

    public AdImageTarget(PanelHolder.PanelState holder) {
        super(400, 400);
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, TargetTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Very wide images hide the resize button
        final boolean wide = height > 0 && (double) width / height >= 3.0;
        final PanelHolder.PanelState holder = this.holder;
        holder.wide = wide;
        final int visibility = !wide ? 0 : 8;
        holder.resizeButton.setVisibility(visibility);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        return;
    }
}
