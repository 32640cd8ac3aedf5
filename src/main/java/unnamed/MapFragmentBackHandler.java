package unnamed;

import com.obtetec.gettaxi.rent.car.RentalCarListMapFragment;

/**
 * Camera idle handling for the rental map. The first stop with auto-centering off (after the
 * program moved the camera) only re-enables it; a stop with it on (the user moved the map) offers
 * a new search.
 */
public final class MapFragmentBackHandler implements MarkerFactory.CameraIdleListener {
    public final RentalCarListMapFragment fragment;

    public MapFragmentBackHandler(RentalCarListMapFragment rentalCarListMapFragment) {
        this.fragment = rentalCarListMapFragment;
    }

    @Override
    public final void onCameraIdle() {
        RentalCarListMapFragment rentalCarListMapFragment = this.fragment;
        if (rentalCarListMapFragment.getAutoCenter()) {
            rentalCarListMapFragment.updateSearchState(RentalCarListMapFragment.SearchState.ReadyToSearch.INSTANCE);
        } else {
            rentalCarListMapFragment.setAutoCenter(true);
        }
    }
}
