package unnamed;

import com.google.common.collect.ImmutableListMultimap;

import java.util.function.Function;

public final class MultimapEntryFunction implements Function {
    public MultimapEntryFunction() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Finishes a collected builder into its multimap.
        return ((ImmutableListMultimap.Builder) obj).build();
    }
}
