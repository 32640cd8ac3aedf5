/*
 * Copies an InputStream into a file for Glide's Encoder interface. Chunks are read through a 64
 * KiB byte array borrowed from the ArrayPool until read returns -1, and each chunk is written to a
 * FileOutputStream. The method reports true only when copying and closing both finished; any
 * IOException yields false.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteStreamFileEncoder implements Encoder {
    public final ArrayPool pool;

    public ByteStreamFileEncoder(ArrayPool arrayPool) {
        this.pool = arrayPool;
    }

    @Override
    public final boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        // data must be an InputStream or the cast throws ClassCastException; it is read to its end
        // but never closed here.
        InputStream inputStream = (InputStream) data;
        // 64 KiB copy buffer borrowed from the pool and returned when done
        byte[] buffer = (byte[]) this.pool.get(65536, byte[].class);
        FileOutputStream fileOutputStream = null;
        boolean success = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            // Set only after every chunk is written and the close succeeded, so a failure partway
            // returns false and may leave a partial file.
            success = true;
        } catch (IOException e) {
            // copying failed, report false
        } finally {
            // This second close releases the file when a read or write threw; after the normal
            // close above it has no effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            this.pool.put(buffer);
        }
        return success;
    }
}
