/*
 * Loads the image for a place and shows it in the fragment's image view. It throws if the view
 * model or the image view is not yet initialized.
 */
package com.google.android.libraries.places.widget

import android.graphics.Bitmap
import com.google.android.libraries.places.internal.zzot
import com.google.android.libraries.places.internal.zzow

/**
 * Fetches the bitmap for [placeImage] and sets it on the fragment's image view.
 */
private suspend fun PlaceDetailsCompactFragment.zzq(placeImage: zzow) {
  val viewModel = PlaceDetailsCompactFragment.zzf(this)
    ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
  // This is null when zzd() returns null, and the image view is then cleared. A placeImage that is
  // not a zzot makes the cast throw.
  val loadedBitmap: Bitmap? =
    viewModel.zzd()?.let { it.zze().zza((placeImage as zzot).zza()) }
  val image = PlaceDetailsCompactFragment.zzg(this)
    ?: throw UninitializedPropertyAccessException("lateinit property image has not been initialized")
  image.setImageBitmap(loadedBitmap)
}
