package unnamed;

import android.view.View;

import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.data.Address;

/**
 * Opens the pickup guide page of the place chosen on the airport map; the button only shows when
 * the place has one.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final BookingAirportMapEditActivity activity;

    public GuideClickListener(BookingAirportMapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Address address = activity.selectedAddress;
        // If there is no place, no guide, or the guide URL is null or empty, the tap opens
        // nothing.
        if (address == null || address.getGuide() == null || address.getGuide().getGuideUrl() == null
                || address.getGuide().getGuideUrl().length() == 0) {
            return;
        }
        // The page title is the place's name.
        MWebView.openUrl(activity, address.getName(), address.getGuide().getGuideUrl());
    }
}
