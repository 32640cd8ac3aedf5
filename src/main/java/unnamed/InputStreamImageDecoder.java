/*
 * Decodes an InputStream source by reading it fully into a buffer, wrapping that buffer in an
 * android.graphics.ImageDecoder source, and passing it on to ImageSourceDecoder with i, i2 and the
 * options.
 */
package unnamed;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

import java.io.InputStream;

public final class InputStreamImageDecoder implements SourceDecoder {
    public final ImageSourceDecoder bitmapDecoder = new ImageSourceDecoder();

    public InputStreamImageDecoder() {
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull DecodeOptions options) {
        return true;
    }

    @Override
    public DecodedResource decode(@NonNull Object source, int i, int i2, @NonNull DecodeOptions options) {
        // handles accepts any source, so this cast throws ClassCastException when the source is
        // not an InputStream.
        InputStream inputStream = (InputStream) source;
        ImageDecoder.Source s = ImageDecoder.createSource(StreamBuffers.readBuffer(inputStream));
        return bitmapDecoder.decode(s, i, i2, options);
    }

}
