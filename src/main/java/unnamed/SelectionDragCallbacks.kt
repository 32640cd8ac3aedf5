/*
 * Callbacks for a text selection drag: start takes a position, an adjustment and a granularity,
 * then come move and end. Start and move return a Boolean.
 */
package unnamed

import androidx.compose.foundation.text.selection.c

interface SelectionDragCallbacks {
    fun onDragStart(position: Long, adjustment: c, granularity: Int): Boolean
    fun onDragEnd()
    fun onDragMove(position: Long, adjustment: c): Boolean
}
