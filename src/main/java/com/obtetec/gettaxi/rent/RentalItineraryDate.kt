/*
 * Holds a rental period as a start and an end LocalDateTime. The second constructor joins separate
 * date and time parts, and the computed properties split them back out. Because it is
 * Serializable, it can be written with Java serialization, for example as a Bundle extra.
 */
package com.obtetec.gettaxi.rent

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit

class RentalItineraryDate(
    val startDateTime: LocalDateTime,
    val endDateTime: LocalDateTime

) : Serializable {
    // 2. 構造器授權給主要構造器
    constructor(
        // 接收的參數仍然是 LocalDate 和 LocalTime
        startDate: LocalDate,
        endDate: LocalDate,
        startTime: LocalTime,
        endTime: LocalTime
    ) : this(
        // 在傳遞給主要構造器前，將 Date 和 Time 合併為 LocalDateTime
        LocalDateTime.of(startDate, startTime),
        LocalDateTime.of(endDate, endTime)
    )
    companion object {
        // These are computed once, when the companion is first used, so "now" is fixed at that
        // moment; a process that keeps running past midnight keeps the earlier dates.
        val defaultStartDate = LocalDate.now().plusDays(2)
        val defaultEndDate = LocalDate.now().plusDays(5)
        val defaultStartTime = LocalTime.of(10,0)
        val defaultEndTime = LocalTime.of(10,0)
    }
    // 3. 通過計算屬性從 LocalDateTime 中提取 Date 和 Time

    val startDate: LocalDate
        get() = startDateTime.toLocalDate()

    val endDate: LocalDate
        get() = endDateTime.toLocalDate()

    val startTime: LocalTime
        get() = startDateTime.toLocalTime()

    val endTime: LocalTime
        get() = endDateTime.toLocalTime()

    val differentDays: Int
        get() = differentDays(startDateTime, endDateTime)
    /**
     * Counts only whole 24-hour spans, with a minimum of 1. For example, 10:00 on day 1 to 10:00
     * on day 4 gives 3, while 10:00 to 09:00 the next day gives 0, which becomes 1. An end before
     * the start also gives 1, and a null on either side gives 0.
     */
    fun differentDays(start: LocalDateTime?, end: LocalDateTime?): Int {
        if (end == null || start == null) return 0
        return ChronoUnit.DAYS.between(start, end).toInt().takeIf { it > 0 } ?: 1
    }

}
