/*
 * Glide converter that exposes a byte array as an InputStream; each call creates a fresh stream
 * that reads from the start of the array without copying it.
 */
package unnamed;

import com.bumptech.glide.load.model.ByteArrayLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Converts byte arrays into {@link InputStream}s. */
public final class InputStreamConverter implements ByteArrayLoader.Converter<InputStream> {
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public InputStream convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }
}
