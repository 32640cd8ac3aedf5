package unnamed;

/**
 * Called once a map fragment's map is ready, with the map wrapped as a MarkerFactory (see
 * MarkerFactory.getMapAsync).
 */
public interface PendingCallback {
    /**
     * The map is given wrapped as a MarkerFactory, not as the raw map.
     */
    void onMapReady(MarkerFactory map);
}
