/*
 * Callable that decodes the captured byte stream with StreamDecoder, passing null as the second
 * argument, on whichever thread runs it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

public final class DecodeCallable implements Callable {
    public final ByteArrayInputStream stream;

    public DecodeCallable(ByteArrayInputStream byteArrayInputStream) {
        this.stream = byteArrayInputStream;
    }

    @Override
    public final Object call() {
        return StreamDecoder.decode(this.stream, null);
    }
}
