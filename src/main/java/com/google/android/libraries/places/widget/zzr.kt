/*
 * Handles a click on a place link by passing zzd's result for the place to zzc, then calling zzf
 * on the analytics reporter.
 */
package com.google.android.libraries.places.widget

import android.text.style.ClickableSpan
import android.view.View
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.internal.zzon

/** A [ClickableSpan] that hands [place] to the fragment and reports the click. */
class zzr(private val fragment: PlaceDetailsCompactFragment, private val place: Place
) : ClickableSpan() {
    override fun onClick(widget: View) {
        PlaceDetailsCompactFragment.zzc(fragment, PlaceDetailsCompactFragment.zzd(fragment, place))
        // A missing reporter throws only after zzc has already run, so that step still takes
        // effect.
        val analyticsReporter: zzon = PlaceDetailsCompactFragment.zze(fragment)
            ?: throw UninitializedPropertyAccessException("lateinit property analyticsReporter has not been initialized")
        analyticsReporter.zzf()
    }
}
