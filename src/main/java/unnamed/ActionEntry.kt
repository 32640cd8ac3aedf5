/*
 * Pairs icon and label resource ids with a callback returning a PackedLatLng.
 */
package unnamed

class ActionEntry(
    val iconRes: Int,
    val labelRes: Int,
    val onClick: () -> PackedLatLng,
)
