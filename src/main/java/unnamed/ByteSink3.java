/*
 * Abstract byte sink that takes data from a ByteBuffer or from an array slice.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteSink3 {
    public abstract void writeBuffer(ByteBuffer byteBuffer);

    public abstract void writeBytes(byte[] bytes, int offset, int length);
}
