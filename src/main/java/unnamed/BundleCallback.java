package unnamed;

import android.os.Bundle;

import com.obtetec.gettaxi.Controller;

/**
 * Controller's listener for bundles that reach the app while it is in front (a push or a deep
 * link): the bundle becomes the scheme data and the controller opens the page it names.
 */
public final class BundleCallback implements ResultCallback5<Bundle> {
    public final Controller controller;

    public BundleCallback(Controller controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Bundle bundle) {
        // Null bundles are ignored.
        if (bundle == null) {
            return;
        }
        // Set and handled together on the UI thread, so handleSchemeData reads this bundle
        // whichever thread delivered it.
        controller.runOnUiThread(() -> {
            controller.app.schemeData = bundle;
            controller.handleSchemeData();
        });
    }
}
