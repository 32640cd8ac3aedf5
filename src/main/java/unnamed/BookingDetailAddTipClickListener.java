package unnamed;

import android.view.View;

/**
 * The bottom panel's add-tip button: shows the tip choices of the booking detail on screen.
 */
public final class BookingDetailAddTipClickListener implements View.OnClickListener {
    public final BookingDetailFragment2 fragment;

    public BookingDetailAddTipClickListener(BookingDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * BookingDetailFragment.instance must be set when the panel is tapped; the held fragment field
     * plays no part.
     */
    @Override
    public final void onClick(View view) {
        // The panel belongs to the detail fragment held in BookingDetailFragment.instance.
        BookingDetailFragment.instance.showTipDialog();
    }
}
