/*
 * Produces a Triple of a JvmNameResolver, a ProtoBuf.Package and one more header value for the
 * Kotlin class held by the data object, or null when that is not possible. It takes the
 * ReflectKotlinClass from data, reads two string arrays from that class's header, and passes them
 * to JvmProtoBufUtil, whose Pair result supplies the first two Triple entries.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KPackageImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil;

public final class PackageMetadataLoader implements Function0 {
    public final KPackageImpl.a data;

    public PackageMetadataLoader(KPackageImpl.a data) {
        this.data = data;
    }

    @Override
    public final Object invoke() {
        KotlinClassHeader kotlinClassHeader;
        KProperty<Object> kProperty = KPackageImpl.a.h[0];
        ReflectKotlinClass reflectKotlinClass = (ReflectKotlinClass) this.data.c.invoke();
        // Null covers both a missing class and a class without a header; the assignment inside the
        // condition runs only when the class is non-null.
        if (reflectKotlinClass == null || (kotlinClassHeader = reflectKotlinClass.b) == null) {
            return null;
        }
        String[] headerData = kotlinClassHeader.c;
        String[] strings = kotlinClassHeader.e;
        if (headerData == null || strings == null) {
            return null;
        }
        Pair<JvmNameResolver, ProtoBuf.Package> pair = JvmProtoBufUtil.h(headerData, strings);
        JvmNameResolver nameResolver = pair.component1();
        ProtoBuf.Package packageProto = pair.component2();
        return new Triple(nameResolver, packageProto, kotlinClassHeader.b);
    }
}
