package com.obtetec.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ConversationCallback
import unnamed.CurrentLocationFailureListener
import unnamed.CurrentLocationSuccessListener
import unnamed.LastLocationSuccessListener
import unnamed.LocationRequestConstants
import unnamed.ResumeOnFailureListener
import unnamed.ServiceRegistry2

object TmcUtils {

    init {
        ServiceRegistry2.register(ConversationCallback(1))
    }

    fun Fragment.getArgument(key: String): String? {
        return this.arguments?.getString(key, null)
    }

    fun Fragment.goBack(){
        requireActivity().onBackPressed()
    }

    /** Back presses go to [block] while the fragment's view is shown. */
    fun Fragment.onBackPressed(block: () -> Unit) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { block() }
    }

    fun LocalDateTime.formatDateTime(pattern: String): String {
        val formatter = createFormatter(pattern)
        return this.format(formatter)
    }

    fun LocalTime.formatTime(): String{
        val pattern = "HH:mm"
        val formatter = createFormatter(pattern)
        return this.format(formatter)
    }

    fun LocalDate.formatDate(pattern: String): String{
        val formatter = createFormatter(pattern)
        return this.format(formatter)
    }

    fun createFormatter(pattern: String): DateTimeFormatter{
        return DateTimeFormatter.ofPattern(pattern)
    }

    val Date.toLocalDate2: LocalDate
        @RequiresApi(Build.VERSION_CODES.O)
        get() = this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    /**
     * Returns 0 when either date is missing, otherwise at least 1. A same-day or reversed range
     * counts as one day, e.g. 5 May to 5 May gives 1.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun daysBetween(start: LocalDate?, end: LocalDate?): Int {
        if(start == null || end == null){
            return 0
        }
        val days = ChronoUnit.DAYS.between(start,end).toInt()
        return max(days,1)
    }

    // Uses the last known location and falls back to requesting a fresh one
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(context: Context): Location? {
        // The first step resumes with the cached location, which may be null when none is known
        // yet.
        val location: Location? = suspendCancellableCoroutine { continuation ->
            LocationRequestConstants.VALUE.let {
                val listener = LastLocationSuccessListener(continuation)
                val failureListener = ResumeOnFailureListener(continuation)
                val task: Task<Location> = LocationServices.getFusedLocationProviderClient(context).lastLocation
                task.addOnSuccessListener(SuccessCallbackListener(listener)).addOnFailureListener(failureListener)
            }
        }
        // Only a null last location triggers a fresh high-accuracy request. That request can take
        // noticeably longer and may itself yield null.
        return location ?: suspendCancellableCoroutine { continuation ->
            LocationRequestConstants.VALUE.let {
                val listener = CurrentLocationSuccessListener(continuation)
                val failureListener = CurrentLocationFailureListener(continuation)
                val task = LocationServices.getFusedLocationProviderClient(context).getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                task.addOnSuccessListener(SuccessCallbackListener(listener)).addOnFailureListener(failureListener)
            }
        }
    }

}
