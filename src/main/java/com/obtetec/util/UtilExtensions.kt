package com.obtetec.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import java.time.LocalDate
import java.time.LocalTime

/** The date in the given DateTimeFormatter pattern, e.g. "M/d". */
fun LocalDate.formatDate(pattern: String): String = with(TmcUtils) { this@formatDate.formatDate(pattern) }

/** The time as "HH:mm". */
fun LocalTime.formatTime(): String = with(TmcUtils) { this@formatTime.formatTime() }

/** Nights between the two dates as TmcUtils.daysBetween counts them: 0 if either is missing, else at least 1. */
fun daysBetween(start: LocalDate?, end: LocalDate?): Int = TmcUtils.daysBetween(start, end)

/**
 * Without its own JVM name this extension and the top-level daysBetween would both compile to
 * daysBetween(LocalDate, LocalDate) in one class.
 */
@JvmName("daysBetweenUntil")
fun LocalDate.daysBetween(end: LocalDate?): Int = TmcUtils.daysBetween(this, end)

/** True when both stand for the same day. */
fun LocalDate.regardWith(other: LocalDate?): Boolean = this == other

/** Leaves the screen as the back key does. */
fun Fragment.close() {
    with(TmcUtils) { this@close.goBack() }
}

/** Focuses the view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    // Focus first, so the keyboard opens for this view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the soft keyboard of the fragment's view, if it is open. */
fun Fragment.hideKeyboard() {
    // No view before onCreateView or after onDestroyView: nothing to close.
    val root = view ?: return
    val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Any view's window token names the window whose keyboard is closed.
    imm.hideSoftInputFromWindow(root.windowToken, 0)
}
