package unnamed;

import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

/**
 * Orders map entries by key alone using the given comparator; the value side plays no part.
 */
public final class EntryKeyComparator2 implements Comparator
{
	public final Comparator valueComparator;

	public EntryKeyComparator2(Comparator comparator)
	{
		valueComparator = comparator;
	}

	@Override
	public final int compare(Object obj, Object obj2)
	{
		Map.Entry entry = (Map.Entry) obj;
		Map.Entry entry2 = (Map.Entry) obj2;
		Ordering naturalOrder = Ordering.natural();
		// Null entries throw here instead of reaching the comparator.
		Objects.requireNonNull(entry);
		Objects.requireNonNull(entry2);
		return valueComparator.compare(entry.getKey(), entry2.getKey());
	}
}
