/*
 * Turns a drawable resource into bytes by choosing a delegate based on the drawable's runtime
 * type. A BitmapDrawable's bitmap is wrapped with the shared bitmap pool and handed to the bitmap
 * transcoder. An AnimatedGifDrawable goes to the GIF transcoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableToBytesTranscoder implements DataTranscoder<Drawable, byte[]> {
    public final BitmapPoolStore bitmapPool;
    public final BitmapBytesTranscoder bytesTranscoder;
    public final GifBytesTranscoder gifTranscoder;

    public DrawableToBytesTranscoder(@NonNull BitmapPoolStore bitmapPool, @NonNull BitmapBytesTranscoder bytesTranscoder, @NonNull GifBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bytesTranscoder = bytesTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public final ResourceHolder<byte[]> transcode(@NonNull ResourceHolder<Drawable> toTranscode, @NonNull TranscodeOptions options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // The bitmap transcoder works on a pooled bitmap resource, so the plain bitmap is
            // wrapped with the pool first.
            PooledBitmapResource wrapped = PooledBitmapResource.wrap(this.bitmapPool, bitmap);
            return this.bytesTranscoder.transcode(wrapped, options);
        }
        if (drawable instanceof AnimatedGifDrawable) {
            // The original holder is passed on unchanged, since the GIF transcoder takes the
            // drawable resource itself.
            return this.gifTranscoder.transcode(toTranscode, options);
        }
        // Any other drawable type yields null, which callers must handle.
        return null;
    }
}
