/*
 * Forwards every InputStream call to a Glide RecyclableBufferedInputStream held in delegate. On
 * the read and skip paths it also stores any IOException in exception before rethrowing it, so the
 * failure can still be read from the wrapper after the call unwinds. delegate must be assigned
 * before any method runs, because each method dereferences it directly. A static pool deque is
 * shared by all instances.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class BufferedInputStreamWrapper extends InputStream {
    /**
     * One deque shared by every instance; it starts with capacity 0 and grows as entries are
     * added.
     */
    public static final ArrayDeque<BufferedInputStreamWrapper> pool;
    public RecyclableBufferedInputStream delegate;
    /**
     * Last IOException seen by read or skip; a later successful call leaves it in place, and
     * available, close, mark and reset never set it.
     */
    public IOException exception;

    static {
        pool = new ArrayDeque<BufferedInputStreamWrapper>(0);
    }

    @Override  // java.io.InputStream
    public final int available() throws IOException {
        return this.delegate.available();
    }

    @Override  // java.io.InputStream
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override  // java.io.InputStream
    public final void mark(int readLimit) {
        this.delegate.mark(readLimit);
    }

    @Override  // java.io.InputStream
    public final boolean markSupported() {
        // getClass throws NullPointerException when delegate is null; otherwise the answer is true
        // whatever the delegate is.
        RecyclableBufferedInputStream stream = this.delegate;
        stream.getClass();
        return true;
    }

    @Override  // java.io.InputStream
    public final int read() throws IOException {
        try {
            return this.delegate.read();
        }
        catch(IOException e) {
            try {
                // Recorded before rethrowing, so the caller still receives the same exception
                // object.
                this.exception = e;
                throw e;
            }
            catch(Throwable rethrown) {
                throw rethrown;
            }
        }
    }

    @Override  // java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.delegate.read(buffer);
        }
        catch(IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override  // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.delegate.read(buffer, offset, length);
        }
        catch(IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override  // java.io.InputStream
    public final synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    @Override  // java.io.InputStream
    public final long skip(long count) throws IOException {
        try {
            return this.delegate.skip(count);
        }
        catch(IOException e) {
            try {
                this.exception = e;
                throw e;
            }
            catch(Throwable rethrown) {
                throw rethrown;
            }
        }
    }
}
