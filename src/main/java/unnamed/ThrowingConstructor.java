/*
 * Gson object constructor that never builds anything: each construct call throws a JsonIOException
 * carrying the message given at creation.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class ThrowingConstructor implements ObjectConstructor<Object> {
    public final String message;

    public ThrowingConstructor(String message) {
        this.message = message;
    }

    @Override
    public final Object construct() {
        throw new JsonIOException(message);
    }
}
