/*
 * Registry of converter entries grouped into named buckets. entriesFor creates a bucket on first
 * use and returns its live list, and callers add entries to that list directly. findTargets walks
 * the buckets in the order their names were first requested and collects each distinct output type
 * that the source class can convert to and that fits the wanted class.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConverterRegistry {
    /**
     * Bucket names in first-request order; this order decides which output types findTargets lists
     * first.
     */
    public final ArrayList bucketNames;
    public final HashMap bucketEntries;

    public ConverterRegistry() {
        this.bucketNames = new ArrayList();
        this.bucketEntries = new HashMap();
    }

    @NonNull
    public final synchronized List<ConverterEntry<?, ?>> entriesFor(@NonNull String str) {
        // Requesting a name again keeps its original position.
        if (!this.bucketNames.contains(str)) {
            this.bucketNames.add(str);
        }
        List list = (List) this.bucketEntries.get(str);
        if (list != null) {
            return list;
        }
        ArrayList newList = new ArrayList();
        this.bucketEntries.put(str, newList);
        return newList;
    }

    @NonNull
    public final synchronized ArrayList findTargets(@NonNull Class cls, @NonNull Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.bucketNames.iterator();
        while (it.hasNext()) {
            List<ConverterEntry<?, ?>> list = (List) this.bucketEntries.get((String) it.next());
            if (list != null) {
                for (ConverterEntry converterEntry : list) {
                    // An entry matches when its input type accepts cls and its output type is a
                    // subtype of cls2. For example, with cls ArrayList and cls2 List, an entry
                    // from Collection to ArrayList qualifies. The contains check keeps each output
                    // type once, even if several buckets offer it.
                    if (converterEntry.inputType.isAssignableFrom(cls) && cls2.isAssignableFrom(converterEntry.outputType) && !arrayList.contains(converterEntry.outputType)) {
                        arrayList.add(converterEntry.outputType);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * One registration: converts resources of inputType into outputType through a ResourceDecoder.
     */
    public static final class ConverterEntry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> converter;

        public ConverterEntry(@NonNull Class<T> cls, @NonNull Class<R> cls2, ResourceDecoder<T, R> converter) {
            this.inputType = cls;
            this.outputType = cls2;
            this.converter = converter;
        }
    }
}
