/*
 * Kotlin lambda that takes a ConstraintScope and writes its two stored offsets into the scope's
 * spec, under the keys "horizontal" and "vertical".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AxisOffsetFunction implements Function1 {

    public final float horizontal;

    public final float vertical;

    public AxisOffsetFunction(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final Object invoke(Object input) {
        ConstraintScope scope = (ConstraintScope)input;
        // If the input is null this throws NullPointerException before the spec is touched, so
        // neither key is written.
        scope.getClass();
        ConstraintSpec spec = scope.spec;
        spec.add(new SpecNumber(this.horizontal), "horizontal");
        spec.add(new SpecNumber(this.vertical), "vertical");
        return Unit.INSTANCE;
    }
}
