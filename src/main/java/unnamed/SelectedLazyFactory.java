/*
 * Builds a new object on each invoke, chosen by variant: 0 yields c(0, 0), and any other value
 * yields a ListSerializer over StringSerializer.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SelectedLazyFactory implements Function0 {
    public final int variant;

    public SelectedLazyFactory(int i) {
        super();
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch(this.variant) {
            case 0: {
                return new androidx.compose.foundation.lazy.c(0, 0);
            }
            default: {
                return new ListSerializer(StringSerializer.INSTANCE);
            }
        }
    }
}
