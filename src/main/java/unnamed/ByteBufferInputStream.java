/*
 * Input stream that reads bytes in order across a sequence of ByteBuffers and moves to the next
 * buffer when the current one reaches its limit. Reads use the backing array when the buffer has
 * one and a memory address otherwise. The stream keeps its own cursor in position rather than
 * relying on the buffer's position.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ByteBufferInputStream extends InputStream {
    public Iterator<ByteBuffer> chunks;
    public ByteBuffer currentBuffer;
    public int bufferCount;
    public int bufferIndex;
    /**
     * Absolute index within currentBuffer, starting at that buffer's position when it is taken up;
     * array reads add arrayOffset to it.
     */
    public int position;
    public boolean hasArray;
    public byte[] array;
    public int arrayOffset;
    public long address;

    public final boolean nextBuffer() {
        // Counts up even when the iterator has nothing left, and the reads treat bufferIndex equal
        // to bufferCount as end of stream.
        this.bufferIndex++;
        Iterator<ByteBuffer> it = this.chunks;
        if (!it.hasNext()) {
            return false;
        }
        this.currentBuffer = it.next();
        ByteBuffer byteBuffer = this.currentBuffer;
        this.position = byteBuffer.position();
        if (this.currentBuffer.hasArray()) {
            this.hasArray = true;
            this.array = this.currentBuffer.array();
            this.arrayOffset = this.currentBuffer.arrayOffset();
        } else {
            // buffers without a backing array are read through their memory address
            this.hasArray = false;
            this.address = UnsafeUtil.c.k(UnsafeUtil.g, byteBuffer);
            this.array = null;
        }
        return true;
    }

    public final void advancePosition(int i) {
        int i2 = this.position + i;
        this.position = i2;
        // Reaching the limit exactly switches buffers, so the next read starts in the following
        // buffer.
        if (i2 == this.currentBuffer.limit()) {
            nextBuffer();
        }
    }

    @Override // java.io.InputStream
    public final int read() {
        if (this.bufferIndex == this.bufferCount) {
            return -1;
        }
        if (this.hasArray) {
            int i = this.array[this.position + this.arrayOffset] & 255;
            advancePosition(1);
            return i;
        }
        int e = UnsafeUtil.c.e(this.position + this.address) & 255;
        advancePosition(1);
        return e;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        if (this.bufferIndex == this.bufferCount) {
            return -1;
        }
        int limit = this.currentBuffer.limit();
        int i3 = this.position;
        int i4 = limit - i3;
        // A call never crosses a buffer boundary: with limit 10, position 7 and length 5, only 3
        // bytes are copied and 3 is returned.
        if (i2 > i4) {
            i2 = i4;
        }
        if (this.hasArray) {
            System.arraycopy(this.array, i3 + this.arrayOffset, bArr, i, i2);
            advancePosition(i2);
        } else {
            int position = this.currentBuffer.position();
            this.currentBuffer.position(this.position);
            this.currentBuffer.get(bArr, i, i2);
            // Restores the buffer's position after the relative get, so the buffer stays as the
            // caller left it.
            this.currentBuffer.position(position);
            advancePosition(i2);
        }
        return i2;
    }
}
