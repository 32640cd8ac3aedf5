/*
 * Kotlin zero-argument function that returns, on every call, the same list reference it was built
 * with.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ArrayListSupplier implements Function0 {

    public final ArrayList list;

    public ArrayListSupplier(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        return this.list;
    }
}
