/*
 * Argument, state, index and null checks that throw IllegalArgumentException,
 * IllegalStateException, IndexOutOfBoundsException or NullPointerException. Their messages are
 * built by LenientFormatter from %s templates, and the index checks share badSizeMessage to phrase
 * a failure. The object also builds MessagingSettings from a chat config plus theme flags, and as
 * a ValueSupplier returns zzpc.zzR().
 */
package unnamed

import com.google.android.gms.internal.measurement.zzpc

object Preconditions3 : ValueSupplier {

    /**
     * Builds the message for a failed position check. A negative index is reported first;
     * otherwise a negative size throws IllegalArgumentException instead of returning a message;
     * otherwise the index exceeded the size. Example: (5, 3, "index") gives "index (5) must not be
     * greater than size (3)".
     */
    @JvmStatic
    fun badSizeMessage(index: Int, size: Int, kind: String): String {
        if (index < 0) return LenientFormatter.lenientFormat("%s (%s) must not be negative", kind, index)
        if (size < 0) throw IllegalArgumentException(Concat.prefix(size, "negative size: "))
        return LenientFormatter.lenientFormat("%s (%s) must not be greater than size (%s)", kind, index, size)
    }

    /**
     * The overloads differ in parameter order: some take the message and value before the
     * condition, others take the condition first.
     */
    @JvmStatic
    fun checkArgumentObject(arg: Any?, msg: String, b: Boolean) {
        if (!b) throw IllegalArgumentException(LenientFormatter.lenientFormat(msg, arg))
    }

    @JvmStatic
    fun checkArgumentInt(msg: String, arg: Int, b: Boolean) {
        if (!b) throw IllegalArgumentException(LenientFormatter.lenientFormat(msg, arg))
    }

    @JvmStatic
    fun checkArgumentLong(msg: String, arg: Long, b: Boolean) {
        if (!b) throw IllegalArgumentException(LenientFormatter.lenientFormat(msg, arg))
    }

    @JvmStatic
    fun checkArgument(b: Boolean) {
        if (!b) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkArgumentMessage(b: Boolean, msg: String?) {
        if (!b) throw IllegalArgumentException(msg)
    }

    @JvmStatic
    fun checkArgumentNumbers(b: Boolean, msg: String, a: Number, b1: Number, c: Number) {
        if (!b) throw IllegalArgumentException(LenientFormatter.lenientFormat(msg, a, b1, c))
    }

    @JvmStatic
    fun checkArgumentObjects(b: Boolean, msg: String, a: Any?, b1: Any?) {
        if (!b) throw IllegalArgumentException(LenientFormatter.lenientFormat(msg, a, b1))
    }

    /**
     * Element indexes must be below size, unlike checkPositionIndex: with size 3, index 3 fails
     * here but passes there.
     */
    @JvmStatic
    fun checkElementIndex(i: Int, i1: Int) {
        if (i < 0 || i >= i1) {
            val msg = if (i < 0) {
                LenientFormatter.lenientFormat("%s (%s) must not be negative", "index", i)
            } else if (i1 < 0) {
                throw IllegalArgumentException(Concat.prefix(i1, "negative size: "))
            } else {
                LenientFormatter.lenientFormat("%s (%s) must be less than size (%s)", "index", i, i1)
            }
            throw IndexOutOfBoundsException(msg)
        }
    }

    @JvmStatic
    fun checkNotNull(obj: Any?, message: String?) {
        if (obj == null) {
            // A null message becomes the literal text "null" through toString.
            throw NullPointerException(message.toString())
        }
    }

    @JvmStatic
    fun checkPositionIndex(i: Int, i1: Int) {
        if (i < 0 || i > i1) {
            throw IndexOutOfBoundsException(badSizeMessage(i, i1, "index"))
        }
    }

    /**
     * Passes only when 0 ≤ start ≤ end ≤ size. The start is blamed before the end, and the
     * ordering message applies only when both lie in range. For (2, 1, 5) it reads "end index (1)
     * must not be less than start index (2)".
     */
    @JvmStatic
    fun checkPositionIndexes(i: Int, i1: Int, i2: Int) {
        if (i < 0 || i1 < i || i1 > i2) {
            val msg = when {
                i < 0 || i > i2 -> badSizeMessage(i, i2, "start index")
                i1 < 0 || i1 > i2 -> badSizeMessage(i1, i2, "end index")
                else -> LenientFormatter.lenientFormat("end index (%s) must not be less than start index (%s)", i1, i)
            }
            throw IndexOutOfBoundsException(msg)
        }
    }

    @JvmStatic
    fun checkStateObject(obj: Any?, msg: String, b: Boolean) {
        if (!b) throw IllegalStateException(LenientFormatter.lenientFormat(msg, obj))
    }

    @JvmStatic
    fun checkStateInt(msg: String, i: Int, b: Boolean) {
        if (!b) throw IllegalStateException(LenientFormatter.lenientFormat(msg, i))
    }

    @JvmStatic
    fun checkStateMessage(msg: String?, b: Boolean) {
        if (!b) throw IllegalStateException(msg.toString())
    }

    @JvmStatic
    fun checkState(b: Boolean) {
        if (!b) throw IllegalStateException()
    }

    @JvmStatic
    fun createThemeState(
        chatState: MessagingConfig,
        lightTheme: ColorTheme,
        darkTheme: ColorTheme,
        forceDarkStatusBar: Boolean,
        allowLightStatusBar: Boolean,
        enableSnippet: Boolean,
        customSnippet: String?,
        showVoice: Boolean,
        voiceRequired: Boolean,
        readResponse: Boolean,
        animateMessages: Boolean,
        forceOriginalName: Boolean,
        showSystemMessages: Boolean,
        enableTranslation: Boolean
    ): MessagingSettings {
        // Copies id and enabled from the chat config and turns each missing brand name, title,
        // description, logo URL or custom snippet into an empty string; the other arguments pass
        // through in order.
        return MessagingSettings(
            chatState.id,
            chatState.enabled,
            chatState.brand?.name ?: "",
            chatState.title ?: "",
            chatState.description ?: "",
            chatState.logoUrl ?: "",
            lightTheme,
            darkTheme,
            forceDarkStatusBar,
            allowLightStatusBar,
            enableSnippet,
            customSnippet ?: "",
            showVoice,
            voiceRequired,
            readResponse,
            animateMessages,
            forceOriginalName,
            showSystemMessages,
            enableTranslation
        )
    }

    override fun get(): Any = zzpc.zzR()
}
