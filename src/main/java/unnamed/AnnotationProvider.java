/*
 * Gives a Kotlin function-style caller its value lazily. On each call it walks from the held
 * annotation descriptor through its b field and c() result, then returns a().
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor;

public final class AnnotationProvider implements Function0 {
    public final LazyJavaAnnotationDescriptor descriptor;

    public AnnotationProvider(LazyJavaAnnotationDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        return this.descriptor.b.c().a();
    }
}
