/*
 * With id 0, it casts the argument to an avatar image state. With any other id, it parses the
 * argument as a language tag and wraps the resulting Locale.
 */
package unnamed

import java.util.Locale

import kotlin.jvm.functions.Function1

class LocaleOrAvatarMapper(@JvmField val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> p1 as AvatarImageState
        else -> {
            val locale = Locale.forLanguageTag(p1 as String)
            locale.toLanguageTag() == "und"
            LocaleHolder(locale)
        }
    }

}
