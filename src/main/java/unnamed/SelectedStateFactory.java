/*
 * Picks a result by variant on each invoke. 0 gives a new ListSerializer over
 * ColorScheme.INSTANCE.scheme, 1 gives Unit.INSTANCE, and any other value gives a new
 * ListSerializer over AppDefaults.INSTANCE.value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectedStateFactory implements Function0 {
    public final int variant;

    public SelectedStateFactory(int i) {
        super();
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch(this.variant) {
            case 0: {
                return new ListSerializer(ColorScheme.INSTANCE.scheme);
            }
            case 1: {
                return Unit.INSTANCE;
            }
            default: {
                return new ListSerializer(AppDefaults.INSTANCE.value);
            }
        }
    }
}
