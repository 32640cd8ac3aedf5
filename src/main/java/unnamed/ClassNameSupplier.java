/*
 * Computes a value for the held KClassImpl from its ClassId, or null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public final class ClassNameSupplier implements Function0 {
    public final KClassImpl kClass;

    public ClassNameSupplier(KClassImpl other) {
        this.kClass = other;
    }

    @Override
    public final Object invoke() {
        KProperty<Object>[] kPropertyArr = KClassImpl.Data.o;
        KClassImpl kClassImpl = this.kClass;
        // Null is returned for an anonymous class and whenever c_3 is set on the ClassId from s().
        // Only the remaining case follows the a().a.a chain.
        if (!kClassImpl.d.isAnonymousClass()) {
            ClassId classId = kClassImpl.s();
            if (!classId.c_3) {
                return classId.a().a.a;
            }
        }
        return null;
    }
}
