/*
 * Result callback that discards its Boolean and holds one shared NoOpListener2.
 */
package unnamed;

public final class BooleanConsumer implements ResultCallback5<Boolean> {

    public static final NoOpListener2 listener = new NoOpListener2();

    @Override
    public void onResult(Boolean value) {
    }
}
