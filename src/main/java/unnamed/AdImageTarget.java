/*
 * Glide target that, once a bitmap bounded by 400 by 400 arrives, marks the panel holder as wide
 * and hides its resize button when the image is at least three times as wide as tall, and shows
 * the button otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class AdImageTarget extends CustomTarget<Bitmap> {
    public final PanelHolder.PanelState holder;

    public AdImageTarget(PanelHolder.PanelState holder) {
        super(400, 400);
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Very wide images hide the resize button
        final boolean wide = height > 0 && (double) width / height >= 3.0;
        final PanelHolder.PanelState holder = this.holder;
        holder.wide = wide;
        final int visibility = !wide ? View.VISIBLE : View.GONE;
        holder.resizeButton.setVisibility(visibility);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        return;
    }
}
