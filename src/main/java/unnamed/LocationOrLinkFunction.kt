/*
 * Serves as a one-argument callback whose meaning depends on kind. Kind 0 starts an address lookup
 * for a reported device location; any other kind fills in link styles on an annotated text range.
 * owner must be a MainActivity for kind 0 and a LinkStyles otherwise, or the cast throws.
 */
package unnamed

import android.location.Location
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.gettaxi.data.AddressLookupTask
import java.util.concurrent.Executors

class LocationOrLinkFunction(
  @JvmField val owner: Any?,
  @JvmField val kind: Int
) : Function1<Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(location: Any?): Any? {

    return when(kind) {
    0 -> {
      val mainActivity = owner as MainActivity
      location as Location?
      val executor = MainActivity.executor
      // A null location starts nothing, and the branch still returns Unit.
      if (location != null) {
        val center = LatLng(location.latitude, location.longitude)
        val latLngArr = arrayOf(center)
        val taxiApp = mainActivity.app
        // The lookup runs on MainActivity.executor and reports its result through an
        // AddressResultCallback for this activity, using the app's network-state map API.
        AddressLookupTask(taxiApp, AddressResultCallback(mainActivity), taxiApp.networkState.mapApi)
                  .executeOnExecutor(executor, *latLngArr)
      }
      Unit
    }
    else -> {
        val url = owner as LinkStyles
        var value = location as AnnotatedString.Range<*>

        // Links without their own styles get the given styles.
        val annotation = value.item as AnnotatedString.Annotation
        if (annotation is LinkAnnotation.Url && annotation.b == null) {
          // copy keeps the range's start, end and tag and replaces only the annotation.
          return (value as AnnotatedString.Range<LinkAnnotation.Url>)
              .copy(item = LinkAnnotation.Url(annotation.url, url))
        }
        if (annotation is LinkAnnotation.Clickable && annotation.b == null) {
          value = (value as AnnotatedString.Range<LinkAnnotation.Clickable>)
              .copy(item = LinkAnnotation.Clickable(annotation.tag, url))
        }
        // Annotations of other kinds, and links that already carry their own styles, are returned
        // unchanged.
        value
    }
    }
    }

}
