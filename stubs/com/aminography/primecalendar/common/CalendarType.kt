// Stand-in for PrimeCalendar (com.aminography:primecalendar), which is not served here: the
// calendar systems.
package com.aminography.primecalendar.common

enum class CalendarType {
    CIVIL,
    PERSIAN,
    HIJRI,
    JAPANESE,
}
