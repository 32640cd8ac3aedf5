/*
 * Acts as one of three functions, chosen by kind.
 */
package unnamed

import zendesk.logger.Logger

class ComposerLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 checks that p1 is a ConversationExtensionRendering and returns a new one
            // built from a default Builder.
            0 -> {
                val it = p1 as ConversationExtensionRendering
                val builder = ConversationExtensionRendering.Builder()
                return ConversationExtensionRendering(builder)
            }
            // Kind 1 requires an Int argument, logs that onAttachButtonClicked is null, and
            // returns Unit.
            1 -> {
                (p1 as Int).toInt()
                Logger.f("MessageComposerRendering", "MessageComposerRendering#onAttachButtonClicked == null")
                return Unit
            }
            else -> {
                // Any other kind returns null when the metrics value is null.
                val metrics = p1 as ScrollMetrics2
                val number = metrics.value()
                val offset: ScrollOffset?
                if (number != null) {
                    val intValue = number.toInt()
                    val packed = metrics.packedPosition
                    val defaultValue = ScrollConstants.defaultValue
                    // The y offset is the value minus the low 32 bits of packedPosition: value 120
                    // with low bits 20 gives ScrollOffset(0, 100).
                    offset = ScrollOffset(
                        0,
                        intValue - (packed and 0xffffffffL).toInt(),
                    )
                } else {
                    offset = null
                }
                return offset
            }
        }
    }
}
