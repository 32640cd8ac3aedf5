package unnamed

import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.ScrollableNode
import kotlin.Unit

/**
 * Several lambdas in one class; kind picks which body runs and how receiver and p1 are cast.
 */
class MultiLambda(val receiver: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { return CachedLambda(receiver as ComposableLambdaCache.LambdaEntry) }
            1 -> {
                (receiver as TypedPolymorphicSerializer<Any?>).let {
                    (p1 as SerialDescriptorBuilder).run {
                        BuiltInSerializerFactory.serializer(String.Companion)
                        // Polymorphic layout is a "type" string followed by a contextual "value"
                        // named after the base class.
                        element("type", StringElementSerializer.descriptor)
                        element(
                            "value",
                            SerialDescriptors.buildSerialDescriptor(
                                "kotlinx.serialization.Polymorphic<${it.baseClass.simpleName}>",
                                ContextualKind.Default.INSTANCE,
                                emptyArray<ElementDescriptor>()
                            )
                        )
                        annotations = it.classAnnotations
                    }
                    return Unit
                }
            }
            else -> {
                (receiver as ScrollableNode).let { outer ->
                    (p1 as OffsetProvider).let { provider ->
                        outer.O.let { inner: ContentInViewNode ->
                            inner.B = provider
                            // Pending work is only done when D is set, and D is always cleared
                            // afterwards so it runs at most once per call.
                            if (inner.D) {
                                val bounds = inner.U1()
                                // When V1 rejects the bounds, C is set and W1 is called.
                                if (bounds != null && !inner.V1(bounds, inner.E)) {
                                    inner.C = true
                                    inner.W1()
                                }
                            }
                            inner.D = false
                            return Unit
                        }
                    }
                }
            }
        }
    }
}
