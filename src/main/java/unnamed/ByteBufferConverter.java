/*
 * Glide converter that exposes a byte array as a ByteBuffer; wrap shares the array without
 * copying, so later writes to it show through.
 */
package unnamed;

import com.bumptech.glide.load.model.ByteArrayLoader;

import java.nio.ByteBuffer;

/** Converts byte arrays into {@link ByteBuffer}s. */
public final class ByteBufferConverter implements ByteArrayLoader.Converter<ByteBuffer> {

    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public ByteBuffer convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }
}
