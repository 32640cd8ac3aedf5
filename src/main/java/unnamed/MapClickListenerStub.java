/*
 * Binder stub created with the Maps IOnMapClickListener descriptor. It holds the map-click
 * listener passed at construction.
 */
package unnamed;

public final class MapClickListenerStub extends BaseBinderStub {
    public final MarkerFactory.OnMapClick listener;

    public MapClickListenerStub(MarkerFactory.OnMapClick listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
        this.listener = listener;
    }
}
