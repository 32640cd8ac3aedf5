/*
 * Builds runs of consecutive CalendarMonth values from a flat month index (year times 12 plus
 * zero-based month). Each run goes either forward from a center month or back to it, and is cut
 * off at optional date limits. verify throws a VerifyException with a formatted message.
 */
package unnamed

import com.aminography.primecalendar.common.CalendarType
import com.google.common.base.VerifyException

internal fun createMonthList(
    calendarType: CalendarType,
    first: Int,
    last: Int
): ArrayList<CalendarMonth> {
    val list = arrayListOf<CalendarMonth>()
    // The range is inclusive, and the list is empty when first exceeds last; index 118 becomes
    // year 9, month 10.
    for (monthIndex in first..last) {
        list.add(CalendarMonth(calendarType, monthIndex / 12, monthIndex % 12))
    }
    return list
}

internal fun createMonthListWithLimits(
    calendarType: CalendarType,
    centerYear: Int,
    centerMonth: Int,
    minDateLimit: DateLimit?,
    maxDateLimit: DateLimit?,
    range: Int,
    forward: Boolean,
): ArrayList<CalendarMonth> {
    return if (forward) {
        val centerMonthAdapted = clampMonthIndex(centerYear, 12, centerMonth, 1)
        val maxMonthIndex = maxDateLimit?.toMonthIndex() ?: Int.MAX_VALUE
        // The window holds range months starting at the adapted center, and it ends at the max
        // limit when that comes earlier.
        val last = range + centerMonthAdapted - 1
        createMonthList(
            calendarType,
            centerMonthAdapted,
            if (maxMonthIndex >= last) last else maxMonthIndex
        )
    } else {
        // Here centerMonth is read as one-based: year 10, month 3 gives 122, and range 5 gives
        // first 118, so months 118 to 122.
        val center = centerYear * 12 + centerMonth - 1
        val minMonthIndex = minDateLimit?.toMonthIndex() ?: Int.MIN_VALUE
        val first = center - range + 1
        createMonthList(
            calendarType,
            if (minMonthIndex <= first) first else minMonthIndex,
            center
        )
    }
}

fun verify(reference: Any?, errorMessageTemplate: String?, expression: Boolean) {
    if (!expression) {
        throw VerifyException(LenientFormatter.format(errorMessageTemplate, reference))
    }
}
