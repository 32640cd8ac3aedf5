package unnamed;

import android.view.View;

import com.obtetec.gettaxi.rent.RentalItineraryDate;
import com.obtetec.gettaxi.rent.calendar.RentalCalendarFragment;

import kotlin.reflect.KProperty;

/**
 * Clicking this resets the rental calendar: it clears the selected range and restores the default
 * start and end times.
 */
public final class RentalCalendarClickListener implements View.OnClickListener {
    public final RentalCalendarFragment fragment;

    public RentalCalendarClickListener(RentalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View param) {
        KProperty<Object>[] kPropertyArr = RentalCalendarFragment.$$delegatedProperties;
        RentalCalendarFragment rentalCalendarFragment = this.fragment;
        // The selection is cleared before the times are reset.
        rentalCalendarFragment.setSelectedDates(null, null);
        androidx.lifecycle.o oVar = rentalCalendarFragment.getViewModel().startLiveData;
        RentalItineraryDate.Companion.getClass();
        oVar.i(RentalItineraryDate.defaultStartTime);
        rentalCalendarFragment.getViewModel().endLiveData.i(RentalItineraryDate.defaultEndTime);
    }
}
