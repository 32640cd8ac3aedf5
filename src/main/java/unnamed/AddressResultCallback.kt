/*
 * Receives an address search result and, when it carries a nearby list, replaces the fragment's
 * extra map markers with new ones, then passes the result's address and exact-match flag to the
 * fragment's lookupAddress. A null result does nothing. A result with no nearby list skips the
 * marker work but still triggers the lookup. The callback writes into the fragment's extraMarker,
 * extraMarkers and map fields, and map is force-unwrapped, so it must be set before any nearby
 * address is placed.
 */
package unnamed

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.data.AddressLookupTask

class AddressResultCallback(private val fragment: ShopMapFragment) : ResultCallback5<AddressLookupTask.SearchResult?> {

    override fun onResult(result: AddressLookupTask.SearchResult?) {
        val searchResult = result

        searchResult?.let {
            // Each non-null address replaces extraMarker, so the field ends up holding only the
            // last marker created; extraMarkers keeps them all.
            it.nearby?.let { addressList ->
                fragment.apply {
                    // Clears the previous markers before any new ones are placed.
                    extraMarker?.remove()
                    extraMarkers.forEach { marker -> marker.remove() }
                    extraMarkers.clear()

                    // Null entries in the list are skipped. Every other entry gets one marker,
                    // tagged with its own address object.
                    for (i in addressList.indices) {
                        addressList[i]?.let {
                            // Entries whose pageId is "bookingairportpickup" get the cached orange
                            // origin icon. All others get a pickup icon chosen by locale, the
                            // Chinese one when app.localeStr starts with "zh".
                            if (it.pageId != null && it.pageId == "bookingairportpickup") {
                                val options = MarkerOptions()
                                options.position(it.location)
                                // The localized name is used when it is non-empty; otherwise the
                                // plain display text is used.
                                options.title = if (it.localeDisplay.isNotEmpty()) it.localeDisplay else it.display
                                options.icon = TaxiHelper.getCachedIcon(activity, R.drawable.ic_origin_orange_marker)
                                // Anchor 0.5 and 0.9 put the icon's horizontal centre, at a point
                                // near its bottom, on the location.
                                options.anchorU = 0.5f
                                options.anchorV = 0.9f
                                extraMarker = map!!.addMarker(options)
                                extraMarker!!.setTag(it)
                                extraMarkers.add(extraMarker!!)
                            } else {
                                val options = MarkerOptions()
                                options.position(it.location)
                                options.title = if (it.localeDisplay.isNotEmpty()) it.localeDisplay else it.display
                                options.icon = MapUtils.fromResourceId(
                                    if (app.localeStr.startsWith("zh")) {
                                        R.drawable.ic_marker_pickup_zh
                                    } else {
                                        R.drawable.ic_marker_pickup_en
                                    }
                                )
                                options.anchorU = 0.5f
                                options.anchorV = 0.9f
                                extraMarker = map!!.addMarker(options)
                                extraMarker!!.setTag(it)
                                extraMarkers.add(extraMarker!!)
                            }
                        }
                    }
                }
            }

            fragment.lookupAddress(it.address, it.exactMatch)
        }
    }
}
