// Stand-in for PrimeDatePicker (com.aminography:primedatepicker), which is not served here: the
// listener told about picked days.
package com.aminography.primedatepicker.common

import com.aminography.primecalendar.PrimeCalendar

fun interface OnDayPickedListener {
    fun onDayPicked(
        pickType: PickType,
        singleDay: PrimeCalendar?,
        startDay: PrimeCalendar?,
        endDay: PrimeCalendar?,
        multipleDays: List<PrimeCalendar>?,
    )
}
