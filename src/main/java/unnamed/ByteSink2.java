/*
 * Abstract sink that accepts bytes either as a ByteBuffer or as an array slice.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteSink2 {
    public abstract void writeBuffer(ByteBuffer buffer);

    public abstract void writeBytes(byte[] data, int offset, int length);
}
