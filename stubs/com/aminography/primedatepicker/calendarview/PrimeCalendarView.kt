// Stand-in for PrimeDatePicker (com.aminography:primedatepicker), which is not served here: the
// calendar view with the members the app sets. It draws nothing; pickDay stands for a user's tap
// and reports the range to onDayPickedListener as the library does.
package com.aminography.primedatepicker.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.common.CalendarType
import com.aminography.primedatepicker.common.OnDayPickedListener
import com.aminography.primedatepicker.common.PickType

class PrimeCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var calendarType: CalendarType = CalendarType.CIVIL
    var pickType: PickType = PickType.NOTHING
    var minDateCalendar: PrimeCalendar? = null
    var maxDateCalendar: PrimeCalendar? = null
    var onDayPickedListener: OnDayPickedListener? = null

    var pickedSingleDayCalendar: PrimeCalendar? = null
        private set
    var pickedRangeStartCalendar: PrimeCalendar? = null
        private set
    var pickedRangeEndCalendar: PrimeCalendar? = null
        private set

    /** The month shown; set by goto. */
    var focusedCalendar: PrimeCalendar? = null
        private set

    fun goto(calendar: PrimeCalendar, animate: Boolean = false) {
        focusedCalendar = calendar
    }

    /**
     * Picks a day as a tap does: in range mode the first tap sets the start and the second the
     * end, then the listener hears the current range.
     */
    fun pickDay(day: PrimeCalendar) {
        // In MULTIPLE mode this stub ignores the pick and tells no listener, unlike the library,
        // which adds the day.
        when (pickType) {
            PickType.SINGLE -> pickedSingleDayCalendar = day
            PickType.RANGE_START -> {
                pickedRangeStartCalendar = day
                pickedRangeEndCalendar = null
                pickType = PickType.RANGE_END
            }
            PickType.RANGE_END -> {
                val start = pickedRangeStartCalendar
                if (start != null && day.timeInMillis < start.timeInMillis) {
                    pickedRangeStartCalendar = day
                } else {
                    pickedRangeEndCalendar = day
                    pickType = PickType.RANGE_START
                }
            }
            else -> return
        }
        onDayPickedListener?.onDayPicked(
            pickType, pickedSingleDayCalendar, pickedRangeStartCalendar, pickedRangeEndCalendar, null
        )
    }
}
