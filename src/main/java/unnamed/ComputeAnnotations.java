/*
 * Computes the annotation list for the stored proto and kind each time it is invoked. The
 * deserializer first maps context.c to a ProtoContainer. If it gets one, the list comes from
 * context.a.e.j. A missing container or a null list both give the empty list, so invoke never
 * returns null.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public final class ComputeAnnotations implements Function0 {
    public final MemberDeserializer deserializer;
    public final MessageLite proto;
    public final AnnotatedCallableKind kind;

    public ComputeAnnotations(MemberDeserializer deserializer, MessageLite proto, AnnotatedCallableKind kind) {
        this.deserializer = deserializer;
        this.proto = proto;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MemberDeserializer deserializer = this.deserializer;
        DeserializationContext context = deserializer.a_4;
        ProtoContainer container = deserializer.a(context.c);
        List<AnnotationDescriptor> list;
        // With no container, the annotation lookup is skipped entirely.
        if (container != null) {
            list = context.a.e.j(container, proto, kind);
        } else {
            list = null;
        }
        return list == null ? EmptyList.INSTANCE : list;
    }
}
