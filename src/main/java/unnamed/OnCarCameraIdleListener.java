package unnamed;

import com.obtetec.gettaxi.callcar.OnCar;

/**
 * When the in-car map stops moving, the car and stop markers are drawn again for the current work.
 */
public final class OnCarCameraIdleListener implements MarkerFactory.CameraIdleListener {
    public final OnCar onCar;

    public OnCarCameraIdleListener(OnCar onCar) {
        this.onCar = onCar;
    }

    @Override
    public final void onCameraIdle() {
        // Markers are redrawn only once the map is ready, so earlier idle events do nothing.
        if (onCar.isMapReady) {
            onCar.updateMarkers();
        }
    }
}
