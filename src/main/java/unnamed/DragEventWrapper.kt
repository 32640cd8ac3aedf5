/*
 * Holds a single Android DragEvent as a read-only property.
 */
package unnamed

import android.view.DragEvent

class DragEventWrapper(val event: DragEvent)
