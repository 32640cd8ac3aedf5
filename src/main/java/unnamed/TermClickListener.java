package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;

/**
 * The booking detail's terms button: opens the booking terms page that the login config names;
 * without one nothing opens.
 */
public final class TermClickListener implements View.OnClickListener {
    public final BookingDetailFragment fragment;

    public TermClickListener(BookingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The link is read at tap time, so a config loaded later is used. A missing or empty link
        // opens nothing.
        String url = fragment.app.loginInfo.bookingTerm;
        if (url != null && url.length() > 0) {
            MWebView.openUrl(fragment.activity, fragment.app.getString(R.string.car_coming_cancel_term_title), url);
        }
    }
}
