/*
 * Wraps a single Android ClipData value in a plain holder object.
 */
package unnamed

import android.content.ClipData

class ClipDataHolder(val clipData: ClipData)
