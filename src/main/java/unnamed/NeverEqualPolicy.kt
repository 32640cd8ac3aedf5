/*
 * Provides an equality policy that treats every pair as different, with static helpers grouped in
 * its companion. These cover sentinel markers, StateFlow creation, a LongArray binary search, view
 * bounds, focus routing between integer focus codes and View constants, and mapping credentials to
 * zzajb. The only state shared across calls is the location buffer that boundsInWindow reuses.
 */
package unnamed

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import com.google.android.gms.internal.firebase_auth_api.zzajb
import kotlinx.coroutines.flow.StateFlowImpl

/**
 * An equality policy that never considers two values equal.
 *
 * Also exposes the `NONE` and `PENDING` sentinel markers along with StateFlow, bounds, focus
 * and credential helpers.
 */
internal class NeverEqualPolicy : EqualityChecker<Any?> {
    /**
     * Returns false even when a and b are the same reference, so this policy reports every pair of
     * values as different.
     */
    override fun isEqual(a: Any?, b: Any?) = false

    override fun toString() = "NeverEqualPolicy"

    companion object {
        @JvmField
        val NEVER_EQUAL = NeverEqualPolicy()

        /**
         * NONE and PENDING are each built once and exposed as static fields, so callers can
         * compare against them by reference.
         */
        @JvmField
        val NONE = SentinelMarker("NONE")

        @JvmField
        val PENDING = SentinelMarker("PENDING")

        /**
         * Returns a new [StateFlowImpl] with an initial value of [initial], using [SlotTable.NULL]
         * in place of null.
         */
        @JvmStatic
        fun createStateFlow(initial: Any?): StateFlowImpl<Any> {
            // The flow's type holds only non-null values, so a null initial value is stored as
            // SlotTable.NULL, and readers see that marker rather than null.
            return StateFlowImpl(initial ?: SlotTable.NULL)
        }

        /**
         * Binary search over a [LongArray]. Returns the index of [needle] if found, or the negated
         * insertion point minus one if not found.
         */
        @JvmStatic
        fun binarySearch(haystack: LongArray, needle: Long): Int {
            // Expects haystack sorted ascending; with duplicates, any matching index may be
            // returned. Example: for [10, 20, 30] and 25, low ends at 2 and the result is -(2 + 1)
            // = -3, while 20 returns 1 and an empty array returns -1.
            var low = 0
            var high = haystack.size - 1
            while (low <= high) {
                // The unsigned shift halves the sum correctly even if low + high overflows Int,
                // which plain division by two would not.
                val mid = (low + high) ushr 1
                val midVal = haystack[mid]
                when {
                    needle > midVal -> low = mid + 1
                    needle < midVal -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Returns the bounds of [view] expressed in [root]'s window coordinate space.
         */
        @JvmStatic
        fun boundsInWindow(view: View, root: AndroidComposeView): Bounds {
            // Both getLocationInWindow calls write into this one shared buffer, so the view's
            // coordinates are copied into locals before the root's overwrite them.
            val buf = LocationBuffer.location
            view.getLocationInWindow(buf)
            val viewX = buf[0]
            val viewY = buf[1]
            root.getLocationInWindow(buf)
            val rootX = buf[0]
            val rootY = buf[1]
            // Example: a view at window (100, 250) and a root at (0, 50) give left 100 and top
            // 200; right and bottom then add the view's width and height.
            val left = (viewX - rootX).toFloat()
            val top = (viewY - rootY).toFloat()
            return Bounds(
                left,
                top,
                left + view.width,
                top + view.height
            )
        }

        /**
         * Attempts to focus [view]. If the view is a ViewGroup it delegates to descendants.
         */
        @JvmStatic
        fun requestFocusInView(view: View, direction: Int?, rect: Rect?): Boolean {
            // Branch order matters: the later branches rely on direction being non-null and view
            // being a ViewGroup, which the first two branches establish.
            return when {
                // Without a direction a plain focus request is made.
                direction == null -> view.requestFocus()
                view !is ViewGroup -> view.requestFocus(direction!!, rect)
                // A group that already has focus reports success without moving it; a focusable
                // group with no focused descendant takes focus itself.
                view.isFocused -> true
                view.isFocusable && !view.hasFocus() -> view.requestFocus(direction!!, rect)
                // A compose root handles the directional request through its own requestFocus
                // instead of a FocusFinder search.
                view is AndroidComposeView -> view.requestFocus(direction!!, rect)
                rect == null -> {
                    // The search starts from the focused descendant, or from no view when nothing
                    // inside has focus; if FocusFinder finds nothing, the group itself is asked to
                    // take focus.
                    val previous = if (view.hasFocus()) view.findFocus() else null
                    val next = FocusFinder.getInstance().findNextFocus(view, previous, direction!!)
                    when {
                        next != null -> next.requestFocus(direction)
                        else -> view.requestFocus(direction)
                    }
                }
                else -> {
                    // With a rect, the search starts from that rectangle, and the rect is passed
                    // on to whichever view is asked to take focus.
                    val next = FocusFinder.getInstance().findNextFocusFromRect(view, rect, direction!!)
                    when {
                        next != null -> next.requestFocus(direction, rect)
                        else -> view.requestFocus(direction, rect)
                    }
                }
            }
        }

        /**
         * Converts a focus direction code to the corresponding [View] direction constant.
         */
        @JvmStatic
        fun toAndroidFocusDirection(focusDirection: Int): Int? {
            // Unknown codes give null; these six pairs match toFocusDirection in reverse, so
            // converting one way and back returns the starting value.
            return when (focusDirection) {
                5 -> View.FOCUS_UP
                6 -> View.FOCUS_DOWN
                3 -> View.FOCUS_LEFT
                4 -> View.FOCUS_RIGHT
                1 -> View.FOCUS_FORWARD
                2 -> View.FOCUS_BACKWARD
                else -> null
            }
        }

        /**
         * Converts a [View] direction constant to [FocusDirection].
         */
        @JvmStatic
        fun toFocusDirection(focusDirection: Int): FocusDirection? {
            return when (focusDirection) {
                View.FOCUS_LEFT -> FocusDirection(3)
                View.FOCUS_UP -> FocusDirection(5)
                View.FOCUS_RIGHT -> FocusDirection(4)
                View.FOCUS_DOWN -> FocusDirection(6)
                View.FOCUS_FORWARD -> FocusDirection(1)
                View.FOCUS_BACKWARD -> FocusDirection(2)
                else -> null
            }
        }

        /**
         * Converts a [TitledItem] credential to a Firebase [zzajb].
         */
        @JvmStatic
        fun toAuthCredential(credential: TitledItem, projectId: String?): zzajb {
            // The first matching subtype decides the result. Each branch fixes a provider string
            // and passes projectId in the seventh position, and any other type throws
            // IllegalArgumentException.
            return when (credential) {
                is GoogleAuthCredential -> zzajb(
                    credential.txn,
                    credential.dbReference,
                    "google.com",
                    null,
                    null,
                    null,
                    projectId,
                    null,
                    null
                )

                is FacebookAuthCredential -> zzajb(
                    null,
                    credential.isCancelled,
                    "facebook.com",
                    null,
                    null,
                    null,
                    projectId,
                    null,
                    null
                )

                is TwitterCredential -> zzajb(
                    null,
                    credential.isCancelled,
                    "twitter.com",
                    null,
                    credential.numberOfTweets,
                    null,
                    projectId,
                    null,
                    null
                )

                is GithubCredential -> zzajb(
                    null,
                    credential.isCancelled,
                    "github.com",
                    null,
                    null,
                    null,
                    projectId,
                    null,
                    null
                )

                is PlayGamesAuthScope -> zzajb(
                    null,
                    null,
                    "playgames.google.com",
                    null,
                    null,
                    credential.method,
                    projectId,
                    null,
                    null
                )

                is ProviderCredential -> {
                    // A non-null cachedCredential is returned unchanged, ignoring projectId;
                    // otherwise a new one is built from this credential's own fields.
                    credential.cachedCredential ?: zzajb(
                        credential.txn,
                        credential.dbReference,
                        credential.importantMessages,
                        null,
                        credential.numberOfTweets,
                        null,
                        projectId,
                        credential.deletedMessages,
                        credential.moreInfo
                    )
                }

                else -> throw IllegalArgumentException("Unsupported credential type.")
            }
        }
    }
}
