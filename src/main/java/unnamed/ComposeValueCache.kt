package unnamed

/**
 * Hands out one shared [RowPolicy] for the default arrangement and alignment,
 * and a remembered one for any other combination.
 */
object ComposeValueCache {

    @JvmField
    val defaultHolder = RowPolicy(
        Arrangements.defaultHorizontal,
        Alignments.Defaults.defaultVertical
    )

    /**
     * Returns the shared default holder when both arguments are the defaults; otherwise
     * reuses the remembered holder unless one of the arguments changed.
     */
    @JvmStatic
    @PublishedApi
    internal fun rememberHolder(
        arrangement: Arrangements.Horizontal,
        alignment: Alignments.Vertical,
        composer: UiComposer?,
        changed: Int
    ): RowPolicy {
        // Defaults still open and close a group so the group structure matches across
        // recompositions.
        if (arrangement == Arrangements.defaultHorizontal && alignment == Alignments.Defaults.defaultVertical) {
            composer!!.startGroup(-1073795767)
            composer.endGroup()
            return defaultHolder
        }
        composer!!.startGroup(-1073744896)
        // Bits 1-3 of changed describe the arrangement and bits 4-6 the alignment; a value of 4 or
        // 32 marks it as known changed, and 2 or 16 as known unchanged.
        val invalid =
            (((changed and 0xe xor 6) > 4 && composer.changed(arrangement)) || (changed and 6) == 4) or
                (((changed and 0x70 xor 0x30) > 32 && composer.changed(alignment)) || (changed and 0x30) == 32)
        var value = composer.rememberedValue()
        // A new holder is built and stored when an argument changed or nothing was remembered yet.
        if (invalid || value === UiComposer.Defaults.EMPTY) {
            value = RowPolicy(arrangement, alignment)
            composer.updateRememberedValue(value)
        }
        val holder = value as RowPolicy
        composer.endGroup()
        return holder
    }
}
