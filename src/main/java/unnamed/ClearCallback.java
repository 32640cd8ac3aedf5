package unnamed;

/**
 * Result of the server logout started from a relogin or logout confirmation; the local data is
 * already cleared, so the answer needs no action.
 */
public final class ClearCallback implements ResultCallback5<Boolean> {
    @Override
    public final void onResult(Boolean result) {
    }
}
