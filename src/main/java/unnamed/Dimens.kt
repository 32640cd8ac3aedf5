package unnamed

object Dimens {
    /**
     * The size values are not in ascending order, since sizeLarge is smaller than sizeMedium.
     */
    val sizeXLarge = dimen(48f)
    val sizeLarge = dimen(28f)
    val sizeMedium = dimen(32f)
    val spaceXSmall = dimen(4f)
    val spaceMedium=dimen(16f)
    val spaceLarge = dimen(20f)
    val spaceSmall = dimen(12f)
    val spaceXXSmall = dimen(8f)
    val noSpace: DpValue

    /**
     * These DpValue results are discarded; only noSpace is kept.
     */
    init {
        // only the zero value is kept, the others are created and dropped
        DpValue(48f)
        DpValue(28f)
        DpValue(32f)
        DpValue(4f)
        DpValue(16f)
        DpValue(20f)
        DpValue(12f)
        noSpace = DpValue(0f)
        DpValue(8f)
    }
}
