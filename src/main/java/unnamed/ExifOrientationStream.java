/*
 * Wraps an input stream and serves, in order, the first two wrapped bytes, a fixed header table,
 * one orientation byte, and then the rest of the wrapped stream. A running count of bytes
 * delivered decides which source the next byte comes from. Both read methods and skip share that
 * count in bytesRead. Mark and reset are refused because the count cannot be rewound.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Serves the wrapped stream with an EXIF segment carrying the given orientation inserted after the first two bytes
public final class ExifOrientationStream extends FilterInputStream {
    public static final byte[] EXIF_HEADER;
    /**
     * Table length plus the two leading wrapped bytes, which is also the stream position of the
     * orientation byte.
     */
    public static final int HEADER_LENGTH;
    public final byte orientation;
    public int bytesRead;

    static {
        byte[] exifHeader = new byte[]{(byte) -1, (byte) -31, (byte) 0, (byte) 28, (byte) 69, (byte) 120, (byte) 105, (byte) 102, (byte) 0, (byte) 0, (byte) 77, (byte) 77, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 8, (byte) 0, (byte) 1, (byte) 1, (byte) 18, (byte) 0, (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0};
        EXIF_HEADER = exifHeader;
        HEADER_LENGTH = exifHeader.length + 2;
    }

    public ExifOrientationStream(InputStream inputStream, int orientation) {
        super(inputStream);
        // Accepted values run from -1 to 8 inclusive; anything else fails at construction.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException(StringUtils.concat("Cannot add invalid orientation: ", orientation));
        }
        this.orientation = (byte) orientation;
    }

    @Override
    public final int read() throws IOException {
        int result;
        int position = this.bytesRead;
        // Worked positions: 0 and 1 come from the wrapped stream, and 2 through HEADER_LENGTH-1
        // come from EXIF_HEADER at index position-2. HEADER_LENGTH itself is the orientation byte,
        // and later positions read the wrapped stream again from where it stopped.
        if (position < 2 || position > (result = HEADER_LENGTH)) {
            result = super.read();
        } else if (position == result) {
            result = this.orientation;
        } else {
            result = EXIF_HEADER[position - 2] & 255;
        }
        if (result != -1) {
            this.bytesRead++;
        }
        return result;
    }

    @Override
    public final int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        int count;
        int position = this.bytesRead;
        int headerLength = HEADER_LENGTH;
        if (position > headerLength) {
            count = super.read(buffer, offset, length);
        } else if (position == headerLength) {
            buffer[offset] = this.orientation;
            count = 1;
        } else if (position < 2) {
            // Before the header, a bulk read asks for only the leading bytes still owed, so it
            // never runs past position 2 into the header.
            count = super.read(buffer, offset, 2 - position);
        } else {
            count = Math.min(headerLength - position, length);
            System.arraycopy(EXIF_HEADER, this.bytesRead - 2, buffer, offset, count);
        }
        if (count > 0) {
            this.bytesRead += count;
        }
        return count;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long skip = super.skip(byteCount);
        if (skip > 0) {
            this.bytesRead = (int) (this.bytesRead + skip);
        }
        return skip;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final void mark(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }
}
