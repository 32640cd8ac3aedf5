/*
 * Exposes one shared ValueSpec<Float> as a static field for Java callers.
 */
package unnamed

/**
 * 共享的 Float 规格实例。
 */
object FloatSpecHolder {
    @JvmField
    val floatSpec: ValueSpec<Float> = ValueSpec(15, AnimationDefaults.standard, 2)
}
