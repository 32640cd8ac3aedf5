/*
 * Opener that reads files as plain FileInputStreams: open creates the stream, close2 closes the
 * object it is handed, and getDataClass reports InputStream.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class InputStreamFetcher implements FileDataLoader.Opener {
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void close2(Object data) {
        try {
            ((InputStream) data).close();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final Object open(File file) {
        try {
            return new FileInputStream(file);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the original throwable unchanged. The generic cast lets checked IOExceptions escape
     * without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
