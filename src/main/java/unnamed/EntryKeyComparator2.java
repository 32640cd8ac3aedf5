/*
 * Orders Map.Entry objects by their keys alone, using the comparator given at construction, so two
 * entries with equal keys compare as equal whatever their values.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

public final class EntryKeyComparator2 implements Comparator
{
	public final Comparator keyComparator;

	public EntryKeyComparator2(Comparator comparator)
	{
		keyComparator = comparator;
	}

	@Override
	public final int compare(Object o1, Object o2)
	{
		Map.Entry entry = (Map.Entry) o1;
		Map.Entry entry2 = (Map.Entry) o2;
		Ordering naturalOrder = Ordering.natural();
		// A null entry fails here with NullPointerException before the key comparator is called.
		Objects.requireNonNull(entry);
		Objects.requireNonNull(entry2);
		return keyComparator.compare(entry.getKey(), entry2.getKey());
	}
}
