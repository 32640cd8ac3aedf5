package unnamed;

/**
 * Runnable whose run does nothing; the shared INSTANCE can be reused.
 */
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
