package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The two pages of the booking states: 0 the bookings still in progress, 1 the finished or expired
 * ones (the booking history).
 */
public final class BookingStatePagerAdapter extends FragmentStateAdapter {
    public final BookingStateFragment host;
    public final Bundle arguments;

    public BookingStatePagerAdapter(BookingStateFragment host, BaseActivity2 activity, Bundle arguments) {
        super(activity);
        this.host = host;
        this.arguments = arguments;
    }

    @Override
    public Fragment createFragment(int position) {
        // A copy per page, so page 1's listIndex is not written into the shared arguments.
        Bundle args = arguments != null ? new Bundle(arguments) : new Bundle();
        if (position == 0) {
            // Page 0 is the host's own fragment. Page 1 is made new each time and kept in
            // historyStore.
            host.bookingStore.setArguments(args);
            return host.bookingStore;
        }
        args.putInt("listIndex", 1);
        BookingStateProcessingFragment history = new BookingStateProcessingFragment();
        history.setArguments(args);
        host.historyStore = history;
        return history;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
