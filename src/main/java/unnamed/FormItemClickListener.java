/*
 * Item click handler for the map screen's form list that opens a booking page. A click acts only
 * when the map helper exists or TaxiApp.isCallcarApp() is true, the dispatch info holds at least
 * one point, and the form's URL is one of six names; otherwise it is ignored. In regions that
 * require login, a dialog offering register or web booking is shown instead.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.Form;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.util.ClickableRecyclerView;

public final class FormItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final GmapMainActivity activity;

    public FormItemClickListener(GmapMainActivity gmapMainActivity) {
        this.activity = gmapMainActivity;
    }

    @Override
    // com.obtetec.util.ClickableRecyclerView.ItemClickListener
    public final void onItemClick(View view, int i) {
        GmapMainActivity gmapMainActivity = this.activity;
        if (gmapMainActivity.googleMapHelper != null || TaxiApp.isCallcarApp()) {
            if (AppSession.dispatchInfo.getPoint().size() >= 1) {
                // The clicked position indexes the adapter's form list directly.
                Form form = gmapMainActivity.formAdapter.forms.get(i);
                if (form.getUrl().equals("AirportPickUp") || form.getUrl().equals("AirportSeeOff") || form.getUrl().equals("General") || form.getUrl().equals("Tour") || form.getUrl().equals("TourList") || form.getUrl().equals("Delivery")) {
                    if (gmapMainActivity.app.regionInfo.requiresLogin()) {
                        DialogHelper.showDialogForResult(gmapMainActivity, gmapMainActivity.getString(R.string.note), gmapMainActivity.getString(R.string.login_register_booking_hint), gmapMainActivity.app.getString(R.string.login_register_booking_to_register), new RegisterBookingListener(this), gmapMainActivity.app.getString(R.string.login_register_booking_to_web), new WebBookingListener(this, form));
                    } else {
                        // Example: a "Tour" form in a region without login shows a waiting
                        // progress dialog, unless a dialog is already showing, then calls
                        // openBookingPage("Tour").
                        if (!gmapMainActivity.isDialogShowing()) {
                            DialogHelper.showProgressDialog(gmapMainActivity, gmapMainActivity.app.getString(R.string.waiting));
                        }
                        gmapMainActivity.openBookingPage(form.getUrl());
                    }
                }
            }
        }
    }
}
