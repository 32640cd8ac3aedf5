/*
 * Builds, on each invoke, an annotations container holding one built-in annotation. The annotation
 * carries a fixed text warning that the member is not fully supported and may be absent or change
 * signature, with the level WARNING.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationUtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor;

public final class WarningAnnotationsProvider implements Function0 {
    public final JvmBuiltInsCustomizer customizer;

    public WarningAnnotationsProvider(JvmBuiltInsCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public final Object invoke() {
        BuiltInAnnotationDescriptor descriptor = AnnotationUtilKt.a(this.customizer.a_4.i(), "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version", "", "WARNING");
        // Each call creates a new descriptor and a new container; nothing is cached between calls.
        return Annotations.Companion.a(kotlin.collections.a.c(descriptor));
    }
}
