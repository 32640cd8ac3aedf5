/*
 * Computes the argument map of a Java target annotation for Kotlin reflection.
 * JavaAnnotationTargetMapper.a turns the descriptor's argument d into an ArrayValue. An array
 * argument contributes its elements directly, and an enum value argument first goes through
 * kotlin.collections.a.c. A non-null value yields a single-entry map keyed by
 * JavaAnnotationMapper.c.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue;

public final class TargetAnnotationMapSupplier implements Function0 {
    public final JavaTargetAnnotationDescriptor annotationDescriptor;

    public TargetAnnotationMapSupplier(JavaTargetAnnotationDescriptor annotationDescriptor) {
        this.annotationDescriptor = annotationDescriptor;
    }

    @Override
    public Object invoke() {
        KProperty<Object>[] properties = JavaTargetAnnotationDescriptor.h;
        JavaAnnotationArgument argument = annotationDescriptor.d;

        ArrayValue targetValue = null;
        // Any other argument kind, or a null argument, leaves targetValue null.
        if (argument instanceof JavaArrayAnnotationArgument) {
            ArrayList elements = ((JavaArrayAnnotationArgument) argument).getElements();
            targetValue = JavaAnnotationTargetMapper.a(elements);
        } else if (argument instanceof JavaEnumValueAnnotationArgument) {
            List values = kotlin.collections.a.c(argument);
            targetValue = JavaAnnotationTargetMapper.a(values);
        }

        Map result = null;
        if (targetValue != null) {
            Name targetKey = JavaAnnotationMapper.c;
            Pair<Name, ArrayValue> pair = new Pair<>(targetKey, targetValue);
            result = MapUtils.mapOf(pair);
        }

        // When no ArrayValue was produced, the result of kotlin.collections.b_2.c() is returned
        // instead.
        if (result != null) {
            return result;
        }
        return kotlin.collections.b_2.c();
    }
}
