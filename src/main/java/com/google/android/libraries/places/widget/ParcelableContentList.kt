package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable
import com.google.android.libraries.places.widget.PlaceDetailsCompactFragment.Content

/**
 * A data class that makes the content list of a place details compact fragment parcelable. Each
 * entry is written by its enum name.
 */
data class ParcelableContentList(val content: List<Content>) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count comes first so the reader knows how many names follow; an empty list writes only
    // 0.
    dest.writeInt(content.size)
    for (c in content) {
      // Names, not ordinals, are stored, so a renamed constant stops reading back.
      dest.writeString(c.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParcelableContentList> = zzk()
  }
}
