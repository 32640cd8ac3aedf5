// Stand-in for PrimeCalendar (com.aminography:primecalendar), which is not served here: the
// Gregorian (civil) calendar.
package com.aminography.primecalendar.civil

import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.common.CalendarType
import java.util.Locale
import java.util.TimeZone

class CivilCalendar @JvmOverloads constructor(
    timeZone: TimeZone = TimeZone.getDefault(),
    locale: Locale = Locale.getDefault(),
) : PrimeCalendar(timeZone, locale) {
    override val calendarType: CalendarType
        get() = CalendarType.CIVIL
}
