package unnamed

import com.obtetec.util.TmcApplication

/**
 * Looks up string resources with the application context, for code that has no context at hand.
 */
object StringResolver {
    @JvmStatic
    fun getString(resId: Int): String? = TmcApplication.context.getString(resId)

    @JvmStatic
    fun resolve(resId: Int): String? = getString(resId)

    operator fun invoke(resId: Int): String? = getString(resId)
}

/** The string resource with this id, read with the application context. */
fun Int.asString(): String? = StringResolver.getString(this)
