package unnamed;

import com.google.common.collect.ImmutableListMultimap;

import java.util.function.Function;

public final class MultimapEntryFunction implements Function {
    public MultimapEntryFunction() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Maps each multimap entry object to the result of its f() call.
        return ((ImmutableListMultimap.a) obj).f();
    }
}
