/*
 * Exposes a view as a typed view source whose equality follows the wrapped view. It always reports
 * that padding is subtracted.
 */
package unnamed

import android.view.View

class ViewWrapper<T : View>(view: View) : ViewSource<T> {

    @JvmField
    val view = view as T

    override fun target(): T = view

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ViewWrapper<*> && view == other.view -> true
        else -> false
    }

    override fun subtractPadding(): Boolean = true

    /**
     * The hash depends only on the view, so wrappers that are equal under equals also hash alike.
     */
    override fun hashCode(): Int = 31 * view.hashCode() + true.hashCode()
}
