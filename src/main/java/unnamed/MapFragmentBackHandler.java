package unnamed;

import com.obtetec.gettaxi.rent.car.RentalCarListMapFragment;

/**
 * Back handling for the rental map. A first back press with auto-centering off only re-enables it;
 * a press with it on resets the search state.
 */
public final class MapFragmentBackHandler implements MapController.BackListener {
    public final RentalCarListMapFragment fragment;

    public MapFragmentBackHandler(RentalCarListMapFragment rentalCarListMapFragment) {
        this.fragment = rentalCarListMapFragment;
    }

    @Override
    public final void onBackPressed() {
        RentalCarListMapFragment rentalCarListMapFragment = this.fragment;
        if (rentalCarListMapFragment.autoCenter) {
            rentalCarListMapFragment.updateSearchState(RentalCarListMapFragment.SearchState.ReadyToSearch.INSTANCE);
        } else {
            rentalCarListMapFragment.autoCenter = true;
        }
    }
}
