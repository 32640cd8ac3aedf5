/*
 * Describes byte arrays to an array pool: each element is one byte, so an array's length equals
 * its size in bytes, under the tag ByteArrayPool.
 */
package unnamed;

public final class ByteArrayPoolPolicy implements ArrayPoolAdapter<byte[]> {
    @Override
    public final int getElementSizeInBytes() {
        return 1;
    }

    @Override
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public final int getArrayLength(Object obj) {
        return ((byte[]) obj).length;
    }

    @Override
    public final Object newArray(int i) {
        return new byte[i];
    }
}
