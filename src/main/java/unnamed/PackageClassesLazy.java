/*
 * Each invoke returns a new instance of KPackageImpl's inner class a bound to kPackage, so callers
 * that need one shared value must cache it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

public final class PackageClassesLazy implements Function0 {
    public final KPackageImpl kPackage;

    public PackageClassesLazy(KPackageImpl kPackage) {
        this.kPackage = kPackage;
    }

    @Override
    public final Object invoke() {
        int i = KPackageImpl.f;
        return kPackage.new a();
    }
}
