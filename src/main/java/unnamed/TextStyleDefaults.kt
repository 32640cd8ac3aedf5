/*
 * Builds one shared default TextStyle at object initialization, through TextStyle.a with zero and
 * null arguments, the default config, and a DirectionSpec of 0 with kind DEFAULT.
 */
package unnamed

/**
 * Default values used for [TextStyle].
 */
object TextStyleDefaults {
    @JvmField
    val defaultStyle: TextStyle =
        TextStyle.a(
            TextStyle.d,
            0L,
            null,
            null,
            0L,
            0,
            0L,
            DefaultConfigHolder.defaultConfig,
            DirectionSpec(
                0,
                DirectionSpec.Kind.DEFAULT
            ),
            15204351
        )
}
