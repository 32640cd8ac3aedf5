// Stand-in for PrimeCalendar (com.aminography:primecalendar), which is not served here: the
// calendar base type with the members the app calls, kept in a java.util.GregorianCalendar.
package com.aminography.primecalendar

import com.aminography.primecalendar.common.CalendarType
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

abstract class PrimeCalendar(timeZone: TimeZone, locale: Locale) {
    protected val calendar = GregorianCalendar(timeZone, locale)

    abstract val calendarType: CalendarType

    var year: Int
        get() = calendar.get(java.util.Calendar.YEAR)
        set(value) = calendar.set(java.util.Calendar.YEAR, value)

    /** Zero-based month, as in java.util.Calendar. */
    var month: Int
        get() = calendar.get(java.util.Calendar.MONTH)
        set(value) = calendar.set(java.util.Calendar.MONTH, value)

    var dayOfMonth: Int
        get() = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        set(value) = calendar.set(java.util.Calendar.DAY_OF_MONTH, value)

    val timeInMillis: Long
        get() = calendar.timeInMillis

    fun add(field: Int, amount: Int) {
        calendar.add(field, amount)
    }
}
