/*
 * Click listener that clears the calendar fragment's selected dates and resets the view model's
 * start and end times to the itinerary defaults.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.rent.RentalItineraryDate;
import com.obtetec.gettaxi.rent.calendar.RentalCalendarFragment;

import androidx.lifecycle.MutableLiveData;

import java.time.LocalTime;

public final class RentalCalendarClickListener implements View.OnClickListener {
    public final RentalCalendarFragment fragment;

    public RentalCalendarClickListener(RentalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View param) {
        RentalCalendarFragment rentalCalendarFragment = this.fragment;
        // Passing null for both dates clears the range; the times are then set through LiveData,
        // so observers receive the default values.
        rentalCalendarFragment.setSelectedDates(null, null);
        MutableLiveData<LocalTime> oVar = rentalCalendarFragment.getViewModel().getStartTime();
        oVar.setValue(RentalItineraryDate.Companion.getDefaultStartTime());
        rentalCalendarFragment.getViewModel().getEndTime().setValue(RentalItineraryDate.Companion.getDefaultEndTime());
    }
}
