/*
 * Accumulator for building an ImmutableSetMultimap: it maps each element through the key and value
 * functions and puts the pair into the builder, where a repeated key-value pair is kept once.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class MultimapEntryAdder implements BiConsumer {
    public final Function keyFunction;
    public final Function valueFunction;

    public MultimapEntryAdder(Function keyFunction, Function valueFunction) {
        this.keyFunction = keyFunction;
        this.valueFunction = valueFunction;
    }

    @Override
    public final void accept(Object builder, Object element) {
        ((ImmutableSetMultimap.Builder) builder).put(
            this.keyFunction.apply(element),
            this.valueFunction.apply(element)
        );
    }
}
