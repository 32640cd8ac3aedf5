package unnamed;

/** A Runnable task that hands an entry to the holder's delegate. */
public final class PreloadTask implements Runnable {
    /**
     * Runs on whatever executor receives it and forwards the entry to the holder's current
     * delegate at run time.
     */
    public final CacheHolder cacheHolder;
    public final QueuedEntry address;

    public PreloadTask(CacheHolder cacheHolder, QueuedEntry checkedAddress) {
        this.cacheHolder = cacheHolder;
        this.address = checkedAddress;
    }

    @Override
    public void run() {
        AppLogger.getInstance();
        cacheHolder.delegate.submit(address);
    }

}
