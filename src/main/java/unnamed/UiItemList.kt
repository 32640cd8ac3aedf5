/*
 * Holds one mutable ArrayList of UiItem that callers change directly.
 */
package unnamed

import java.util.ArrayList

class UiItemList {
    @JvmField
    val items = ArrayList<UiItem>()
}
