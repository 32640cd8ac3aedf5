/*
 * Turns a boxed integer index into a class lookup for a TypeDeserializer. The index and the
 * deserializer's context name resolver produce a ClassId through NameResolverUtilKt.a. A flag on
 * that ClassId then picks which of two lookups through the context's DeserializationComponents is
 * run.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;

public final class ClassIdResolver implements Function1 {
  public final TypeDeserializer deserializer;

  public ClassIdResolver(TypeDeserializer deserializer) {
    this.deserializer = deserializer;
  }

  @Override
  public Object invoke(Object p1) {
    // The argument must be a Number: any other type throws ClassCastException, and null throws
    // NullPointerException.
    int fqNameIndex = ((Number) p1).intValue();
    DeserializationContext context = deserializer.a_4;
    NameResolver nameResolver = context.b;
    DeserializationComponents components = context.a;
    ClassId classId = NameResolverUtilKt.a(nameResolver, fqNameIndex);
    // When the ClassId's c_3 flag is set, components.b resolves it directly; otherwise
    // FindClassInModuleKt.b searches using the components' b member.
    return classId.c_3
        ? components.b(classId)
        : FindClassInModuleKt.b(components.b, classId);
  }
}
