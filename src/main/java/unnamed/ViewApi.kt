/*
 * Thin extension wrappers that forward to platform View and ViewStructure methods: pivot reset,
 * maximum text length and outline shadow colours.
 */
package unnamed

import android.view.View
import android.view.ViewStructure

fun View.resetViewPivot() {
    resetPivot()
}

fun ViewStructure.setStructureMaxTextLength(length: Int) {
    setMaxTextLength(length)
}

fun View.setAmbientShadowColor(color: Int) {
    outlineAmbientShadowColor = color
}

fun View.setSpotShadowColor(color: Int) {
    outlineSpotShadowColor = color
}
