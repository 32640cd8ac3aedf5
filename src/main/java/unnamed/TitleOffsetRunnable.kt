package unnamed

import kotlin.jvm.internal.Ref

/**
 * Runs once the shop map is laid out: the map keeps its content below the title, whose height the
 * opener handed in ("titleHeight").
 */
class TitleOffsetRunnable(val callback: MapReadyCallback2, val titleHeight: Ref.IntRef) : Runnable {
    override fun run() {
        // Nothing happens while the map is null; only the top padding is set.
        callback.fragment.map?.setPadding(0, titleHeight.element, 0, 0)
    }
}
