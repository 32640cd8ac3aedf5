/*
 * Immutable settings built from a mutable Builder; toBuilder copies both values back so one can be
 * changed and rebuilt.
 */
package unnamed

class RenderingState(builder: Builder) {
    val onClick: () -> Unit = builder.onClick
    val config: RenderConfig = builder.config

    constructor() : this(Builder())

    class Builder {
        var onClick: () -> Unit = {}
        var config = RenderConfig(0)
    }

    fun toBuilder(): Builder {
        return Builder().also {
            it.onClick = onClick
            it.config = config
        }
    }
}
