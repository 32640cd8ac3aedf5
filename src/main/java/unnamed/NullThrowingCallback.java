/*
 * ResultHandler with a single shared instance that rejects every event by throwing.
 */
package unnamed;

public final class NullThrowingCallback implements ResultHandler {
    public static final NullThrowingCallback INSTANCE = new NullThrowingCallback();

    @Override
    public final void handleResult(Event event) {
        // always fails with a NullPointerException
        throw null;
    }
}
