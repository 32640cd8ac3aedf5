package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Glide-style view target that shows the loaded drawable in its ImageView.
 */
public final class ImageViewDrawableTarget extends ViewResourceTarget {
    public ImageViewDrawableTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void onResourceReady(Object obj) {
        ((ImageView) this.view).setImageDrawable((Drawable) obj);
    }
}
