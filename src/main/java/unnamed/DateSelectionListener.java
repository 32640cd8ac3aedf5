/*
 * Callback, usable as a lambda, that receives one date pick: its kind, the start, time and end
 * limits, and every picked date.
 */
package unnamed;

import com.aminography.primedatepicker.common.PickType;

import java.util.List;

@FunctionalInterface
public interface DateSelectionListener {
    void onDatesSelected(PickType pickType, DateLimit startDate, DateLimit startTime, DateLimit endDate, List<DateLimit> allDates);
}
