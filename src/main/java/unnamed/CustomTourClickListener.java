package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.booking.BookingMainActivity;

/**
 * "Custom tour" button of the tour page: a trip of one's own is booked as a general booking, so
 * this switches the booking screen to its general booking tab.
 */
public final class CustomTourClickListener implements View.OnClickListener {
    public final BookingTourGroupFragment fragment;

    public CustomTourClickListener(BookingTourGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only the booking screen has these tabs; in any other host the tap does nothing.
        if (!(this.fragment.activity instanceof BookingMainActivity)) {
            return;
        }
        BookingMainActivity activity = (BookingMainActivity) this.fragment.activity;
        // The tab is found by its title, which must equal this string; when no tab matches,
        // nothing is selected.
        String general = activity.getString(R.string.map_main_form_booking_general);
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
            if (tab != null && tab.getText() != null && general.equals(tab.getText().toString())) {
                tab.select();
                return;
            }
        }
    }
}
