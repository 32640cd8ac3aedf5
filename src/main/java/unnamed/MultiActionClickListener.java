/*
 * One click listener for three screens. action picks the behaviour and target is cast to the
 * matching type: 0 cancels the booking, 1 opens the travel-detail page through MenuHelp, and any
 * other value finishes a TWDDActivity. A target of the wrong type for its action throws
 * ClassCastException on click.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.menu.MenuHelp;
import com.obtetec.gettaxi.twdd.TWDDActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener(Object object, int i) {
        this.action = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BookingDetailFragment2 target = (BookingDetailFragment2) this.target;
                // Clicks within 1000 ms of the last accepted one are ignored; for example, taps at
                // 5000 and 5600 ms cancel only once.
                if (SystemClock.elapsedRealtime() - target.timestamp >= 1000) {
                    target.timestamp = SystemClock.elapsedRealtime();
                    // Cancellation goes through the static BookingDetailFragment.instance, not
                    // through target.
                    BookingDetailFragment.instance.cancelBooking();
                    return;
                }
                return;
            case 1:
                MenuHelp target2 = (MenuHelp) this.target;
                int defaultValue = MenuHelp.FLAG_NONE;
                target2.goToPage(Page.PAGE_TRAVEL_DETAIL, null, null);
                return;
            default:
                TWDDActivity target3 = (TWDDActivity) this.target;
                int defaultErrorCode = TWDDActivity.defaultErrorCode;
                target3.finish();
                return;
        }
    }
}
