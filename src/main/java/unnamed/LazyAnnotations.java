/*
 * A Function0 whose constructor only stores the deserializer, proto and callable kind. The work is
 * done on each invoke() call. invoke() gets a ProtoContainer from the member deserializer and its
 * DeserializationContext. It passes that container, the proto and the callable kind to a method
 * reached through the context's fields, and turns the result into a List with CollectionsKt.n0.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public final class LazyAnnotations implements Function0 {
    public final MessageLite proto;
    public final MemberDeserializer memberDeserializer;
    public final AnnotatedCallableKind callableKind;

    public LazyAnnotations(MemberDeserializer memberDeserializer, MessageLite proto, AnnotatedCallableKind callableKind) {
        this.memberDeserializer = memberDeserializer;
        this.proto = proto;
        this.callableKind = callableKind;
    }

    @Override
    public final Object invoke() {
        List list;
        MemberDeserializer memberDeserializer = this.memberDeserializer;
        DeserializationContext deserializationContext = memberDeserializer.a_4;
        AnnotatedCallableKind annotatedKind = this.callableKind;
        MessageLite protoBase = this.proto;
        // When no container comes back, no lookup is made and the list stays null.
        ProtoContainer container = memberDeserializer.a(deserializationContext.c);
        if (container != null) {
            list = CollectionsKt.n0(deserializationContext.a.e.e(container, protoBase, annotatedKind));
        } else {
            list = null;
        }

        // Callers never get null: a missing container yields Kotlin's shared EmptyList.INSTANCE.
        return list == null ? EmptyList.INSTANCE : list;
    }
}
