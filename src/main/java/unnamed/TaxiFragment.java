/*
 * Fragment whose view creation casts the application context to TaxiApp and then returns null, so
 * it supplies no view of its own; its click and user-visible hooks do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtetec.gettaxi.TaxiApp;

public class TaxiFragment extends LazyVisibilityFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TaxiApp app = (TaxiApp) getActivity().getApplicationContext();
        return null;
    }

    @Override
    public final void onClick(View view) {

    }

    @Override
    public final void onUserVisible() {

    }
}
