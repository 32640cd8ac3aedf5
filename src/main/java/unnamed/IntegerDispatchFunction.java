/*
 * Chooses its behavior by the kind fixed at construction. Kind 0 only null-checks the Integer and
 * returns Unit, while any other kind wraps the int value in a CodeValue.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntegerDispatchFunction implements Function1 {
    public final int kind;

    public IntegerDispatchFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Integer) obj).getClass();
                return Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                return new CodeValue(intValue);
        }
    }
}
