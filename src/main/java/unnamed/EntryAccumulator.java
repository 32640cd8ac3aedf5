package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableSortedMap;

import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Adds one input to an ImmutableSortedMap.Builder by mapping it to a key and a value, then
 * appending both to the builder's parallel arrays.
 */
public final class EntryAccumulator implements BiConsumer {
    public final Function keyMapper;
    public final Function valueMapper;

    public EntryAccumulator(Function function, Function function2) {
        this.keyMapper = function;
        this.valueMapper = function2;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object input) {
        ImmutableSortedMap.Builder builder = (ImmutableSortedMap.Builder) obj;
        Object key = this.keyMapper.apply(input);
        Function function = this.valueMapper;
        Object value = function.apply(input);
        int i = builder.size + 1;
        Object[] keys = builder.keys;
        // With size 4 and 4 slots, i is 5, so both arrays are copied to the same larger capacity
        // and stay index-aligned.
        if (i > keys.length) {
            int newCapacity = ImmutableCollection.Builder.expandedCapacity(keys.length, i);
            Object[] newKeys = Arrays.copyOf(builder.keys, newCapacity);
            Object[] newValues = Arrays.copyOf(builder.values, newCapacity);
            builder.keys = newKeys;
            builder.values = newValues;
        }
        // The entry is checked before anything is written, so the arrays and size only change
        // after checkEntry returns.
        EntryChecks.checkEntry(key, value);
        Object[] currentKeys = builder.keys;
        int index = builder.size;
        currentKeys[index] = key;
        builder.values[index] = value;
        // Size goes up only after both slots are filled.
        builder.size = index + 1;
    }
}
