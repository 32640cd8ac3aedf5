/*
 * Reads the File objects of an Enumeration one after another as a single byte stream. Only one
 * FileInputStream is open at a time: openNext closes the current one before opening the next, and
 * sets current to null once the enumeration runs out. Every read treats a null current as end of
 * stream.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class SequenceFileInputStream extends InputStream {
    public FileInputStream current;
    public final Enumeration files;

    public SequenceFileInputStream(Enumeration enumeration) throws IOException {
        this.files = enumeration;
        // The first file is opened eagerly, so a missing first file makes the constructor throw.
        openNext();
    }

    public final void openNext() throws IOException {
        InputStream inputStream = this.current;
        if (inputStream != null) {
            inputStream.close();
        }
        if (this.files.hasMoreElements()) {
            this.current = new FileInputStream((File) this.files.nextElement());
        } else {
            this.current = null;
        }
    }

    @Override
    public final void close() throws IOException {
        super.close();
        InputStream inputStream = this.current;
        if (inputStream != null) {
            inputStream.close();
            this.current = null;
        }
    }

    @Override
    public final int read() throws IOException {
        while (true) {
            InputStream inputStream = this.current;
            // Loops so that empty files are skipped: a -1 from one file moves on to the next
            // instead of ending the stream.
            if (inputStream == null) {
                return -1;
            }
            int read = inputStream.read();
            if (read != -1) {
                return read;
            }
            openNext();
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        // After all files are used up or the stream is closed, -1 is returned before the array and
        // its bounds are checked.
        if (this.current != null) {
            Objects.requireNonNull(b);
            if (off >= 0 && len >= 0 && len <= b.length - off) {
                if (len == 0) {
                    return 0;
                }
                do {
                    int read = this.current.read(b, off, len);
                    if (read > 0) {
                        return read;
                    }
                    openNext();
                } while (this.current != null);
                return -1;
            }
            throw new IndexOutOfBoundsException();
        }
        return -1;
    }
}
