/*
 * When invoked, produces a list for one property proto of a MemberDeserializer. It derives a
 * ProtoContainer from the deserializer's context and hands it, with the proto, to one of two
 * methods of the components' e field, chosen by the delegated flag. It then returns the n0 result.
 * When no container is derived it returns Kotlin's EmptyList, so the result is never null.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public final class PropertyAnnotationsProvider implements Function0 {
    public final MemberDeserializer deserializer;
    public final boolean delegated;
    public final ProtoBuf.Property proto;

    public PropertyAnnotationsProvider(MemberDeserializer memberDeserializer, boolean z, ProtoBuf.Property property) {
        this.deserializer = memberDeserializer;
        this.delegated = z;
        this.proto = property;
    }

    @Override
    public final Object invoke() {
        List list;
        MemberDeserializer memberDeserializer = this.deserializer;
        DeserializationContext deserializationContext = memberDeserializer.a_4;
        DeserializationComponents deserializationComponents = deserializationContext.a;
        // This call may return null, in which case both lookups are skipped and the method ends in
        // EmptyList.
        ProtoContainer container = memberDeserializer.a(deserializationContext.c);
        if (container != null) {
            boolean z = this.delegated;
            ProtoBuf.Property property = this.proto;
            if (z) {
                // Both branches pass the same container and proto; the only difference is k versus
                // i.
                list = CollectionsKt.n0(deserializationComponents.e.k(container, property));
            } else {
                list = CollectionsKt.n0(deserializationComponents.e.i(container, property));
            }
        } else {
            list = null;
        }
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }
}
