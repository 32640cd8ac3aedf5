package unnamed

import androidx.fragment.app.d

/**
 * Attach listener that ignores every fragment.
 */
class NoOpAttachListener : FragmentOnAttachListener {
    // Nothing to do when a fragment is attached.
    override fun onAttachFragment(fragment: d) {
    }

    companion object {
        /**
         * Shared object for callers to synchronize on.
         */
        @JvmField
        val lock: Any = Any()
    }
}
