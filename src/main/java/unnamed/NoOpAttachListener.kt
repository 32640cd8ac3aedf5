package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

/**
 * Attach listener that ignores every fragment.
 */
class NoOpAttachListener : FragmentOnAttachListener {
    // Nothing to do when a fragment is attached.
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
    }

    companion object {
        /**
         * Shared object for callers to synchronize on.
         */
        @JvmField
        val lock: Any = Any()
    }
}
