package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.callcar.CarComingService;
import com.obtetec.gettaxi.data.Work;

/**
 * Result of one poll of CarComingService. A work that left the states 2 to 4 stops the service;
 * otherwise the notification follows the new state: the car itself in states 3 and 4, the
 * near-pickup flag in state 2 (from the dispatch, or the car within 200 m of the pickup point).
 */
public final class CarPositionCallback implements ResultCallback5<Work> {
    public static final double NEAR_DISTANCE = 200.0;

    public final CarComingService service;
    /** Pickup point of the polled work; null when unknown. */
    public final LatLng origin;

    public CarPositionCallback(CarComingService service, LatLng origin) {
        this.service = service;
        this.origin = origin;
    }

    @Override
    public final void onResult(Work work) {
        // A failed poll (null) or a result arriving after the service stopped is ignored.
        if (work == null || !CarComingService.running) {
            return;
        }
        if (!CarComingService.isActiveState(work.getState())) {
            service.stopSelf();
            return;
        }
        if (work.getState() != 2) {
            service.showCarComingNotification(work);
            return;
        }
        boolean near = CarComingService.isNearPickup(work);
        // The distance check runs only when the dispatch has not already flagged near and both
        // points are known.
        if (!near && origin != null && work.getCarInfo() != null && work.getCarInfo().getLocation() != null) {
            // Example: a car 150 m from the pickup point counts as near; one 201 m away does not.
            near = LocationUtils.distance(origin, work.getCarInfo().getLocation()) <= NEAR_DISTANCE;
        }
        CallCarNFM.setNearFlag(near);
    }
}
