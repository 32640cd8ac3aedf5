package com.google.android.libraries.places.widget

import com.google.android.libraries.places.internal.zzow

/**
 * A function that posts an image update for [PlaceDetailsCompactFragment] to the fragment's view.
 */
private class zzo(val fragment: PlaceDetailsCompactFragment) : (zzow) -> Unit {
  override operator fun invoke(image: zzow) {
    // Posting to the view runs the update on the main thread; requireView throws if the view is
    // gone.
    fragment.requireView().post { PlaceDetailsCompactFragment.zzj(fragment, image) }
  }
}
