/*
 * Builds its descriptor lazily in PUBLICATION mode, so concurrent first reads may each run
 * DescriptorInitializer but only one result is kept. subclasses is always empty.
 */
package unnamed

import kotlin.reflect.KClass

/**
 * 以 [baseClass] 为基类的多态序列化器。
 */
class TypedPolymorphicSerializer<T : Any>(
    override val baseClass: KClass<T>
) : PolymorphicSerializerBase<T>() {
    val subclasses: List<Any> = emptyList()
    override val descriptor: TypeDescriptor by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        DescriptorInitializer(this, 0)
    )

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
