package unnamed

import android.os.Bundle

/** How a screen's input is put into its arguments, and read back from them. */
abstract class FeatureFlag<I> {
    /**
     * May return null when the bundle holds no usable input, so callers must handle a missing
     * input.
     */
    abstract fun fromBundle(bundle: Bundle): I?

    abstract fun toBundle(input: I): Bundle
}

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
