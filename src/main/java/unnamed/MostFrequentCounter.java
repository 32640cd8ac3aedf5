/*
 * Counts how often each int key occurs and reports every key tied for the highest count. increment
 * adds one per call, and mostFrequent scans all entries once.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MostFrequentCounter {
    public final HashMap counts = new HashMap();

    public MostFrequentCounter() {
    }

    public final int[] mostFrequent() {
        ArrayList keys = new ArrayList();
        // Starts below any count that increment can produce, so an empty map returns an empty
        // array.
        int max = -1;
        Iterator iterator = (this.counts.entrySet()).iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)(iterator.next());

            // A higher count restarts the list and an equal count joins it. For example, counts
            // {3:2, 7:2, 1:1} return 3 and 7, in HashMap iteration order.
            if ((Integer)(entry.getValue()) <= max) {
                if ((Integer)(entry.getValue()) == max) {
                    keys.add(entry.getKey());
                }
            } else {
                max = (Integer)entry.getValue();
                keys.clear();
                keys.add(entry.getKey());
            }
        }
        return CollectionsKt.toIntArray(keys);
    }

    public final void increment(int key) {
        Object obj = Integer.valueOf(key);
        obj = this.counts.get(obj);
        obj = obj == null ? Integer.valueOf(0) : (Integer) obj;
        obj = ((Integer) obj).intValue() + 1;
        (this.counts).put(key, obj);
    }
}
