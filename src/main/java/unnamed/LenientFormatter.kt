/*
 * Builds a message by replacing each "%s" in a template with the next argument's string form,
 * without throwing on bad arguments. Arguments are converted first and then spliced into the
 * placeholders from left to right. Extra arguments are appended in square brackets, and extra
 * placeholders stay as a literal "%s".
 */
package unnamed

import java.util.logging.Level
import java.util.logging.Logger

object LenientFormatter {
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        // A null template becomes the text "null".
        var template = template.toString()
        // the caller's array is overwritten with the string forms
        @Suppress("UNCHECKED_CAST")
        var args = args as Array<Any?>
        for (i in args.indices) {
            args[i] = lenientToString(args[i])
        }
        // The capacity allows about 16 characters per argument to reduce regrowth.
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        // Example: "a%sb%s" with 1, 2, 3 fills both placeholders, then finds no third, giving
        // "a1b2 [3]".
        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i++])
            // Skip the two placeholder characters before the next search.
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * A toString that throws an Exception is logged at WARNING level. It is replaced by a marker
     * naming the class, identity hash and exception type, so the format call still succeeds.
     */
    private fun lenientToString(o: Any?): String {
        return if (o == null) {
            "null"
        } else {
            try {
                o.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString =
                    o.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(o))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
}
