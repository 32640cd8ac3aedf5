/*
 * Handles loaded booking settings. It always dismisses the progress dialog, and only for a
 * non-null list stores the list on the app and opens the page with the captured activity, items,
 * extras and position.
 */
package unnamed;

import android.os.Bundle;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Page;

import java.util.ArrayList;

public final class PageLoadCallback implements ResultCallback5 {

    public final TaxiApp app;
    public final BaseActivity2 source;
    public final ArrayList items;
    public final Bundle extras;
    public final Integer position;

    public PageLoadCallback(TaxiApp app, BaseActivity2 activity, ArrayList items, Bundle extras, Integer position) {
        this.app = app;
        source = activity;
        this.items = items;
        this.extras = extras;
        this.position = position;
    }

    @Override
    public void onResult(Object result) {
        ArrayList bookingSettings = (ArrayList) result;
        // Runs before the null check, so a failed load also clears the progress dialog.
        DialogHelper.dismissProgressDialog();

        if (bookingSettings != null) {
            app.bookingSettings = bookingSettings;
            Page.open(bookingSettings, source, items, extras, position);
        }
    }
}
