/*
 * Image loading target that shows each delivered resource on its ImageView by casting it to
 * Drawable; a resource that is not a Drawable raises ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class ImageViewDrawableTarget extends ImageViewTarget {
    public ImageViewDrawableTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object obj) {
        ((ImageView) this.view).setImageDrawable((Drawable) obj);
    }
}
