package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A byte stream backed by pooled byte arrays.
 */
public final class PooledByteStream extends ByteArrayOutputStream {

    public final ByteArrayPool bufferPool;

    /**
     * Creates a stream whose internal buffer is taken from {@code bufferPool} and holds at least
     * 256 bytes. When the buffer is too small it is replaced by a larger one from the pool. When the
     * stream is closed or finalized, the buffer is returned to the pool.
     *
     * @param size the requested initial size of the byte array to be used.
     */
    public PooledByteStream(ByteArrayPool bufferPool, int size) {
        this.bufferPool = bufferPool;
        // The pool may hand back an array longer than requested; ensureCapacity relies only on
        // buf.length, never on the requested size.
        this.buf = bufferPool.acquire(Math.max(size, 256));
    }

    @Override
    public final synchronized void write(byte[] b, int off, int len) {
        // Grow before delegating so the superclass write never has to allocate its own array
        // outside the pool.
        ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public final synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    @Override
    public final void close() {
        try {
            bufferPool.release(buf);
            // Clearing buf after release stops a later finalize from releasing the same array to
            // the pool again.
            buf = null;
            super.close();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void ensureCapacity(int extra) {
        if (count + extra <= buf.length) {
            return;
        }
        // Doubles the needed size, e.g. count 300 plus extra 10 asks the pool for 620 bytes.
        byte[] poolBuffer = bufferPool.acquire((count + extra) * 2);
        System.arraycopy(buf, 0, poolBuffer, 0, count);
        // The old array goes back to the pool only after its count bytes are copied out.
        bufferPool.release(buf);
        buf = poolBuffer;
    }
    
    @Override
    public final void finalize() {
        bufferPool.release(buf);
    }

    // Rethrows the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
