package unnamed;

import java.util.function.ToIntFunction;

public final class OneCountFunction implements ToIntFunction {

    @Override
    public final int applyAsInt(Object obj) {
        // Every element counts as exactly one.
        return 1;
    }
}
