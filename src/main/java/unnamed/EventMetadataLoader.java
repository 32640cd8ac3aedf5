/*
 * Database function that loads one batch of events together with their metadata. It fills the
 * batch first with the query's own priority, then tops it up from the other priorities in Priority
 * enum order. It fetches all metadata rows for those events in one IN query and groups them by
 * event id. Each event that has metadata is replaced in the list by a copy whose record carries
 * it; events without metadata are returned as loaded.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

public final class EventMetadataLoader implements EventStore.DatabaseFunction {
    public final EventStore store;
    public final EventContext query;

    public EventMetadataLoader(EventStore eventStore, EventContext eventContext) {
        this.store = eventStore;
        this.query = eventContext;
    }

    @Override // unnamed.EventStore.DatabaseFunction
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStore eventStore = this.store;
        EventStoreConfig config = eventStore.config;
        // Events of the requested priority come first and may fill the whole batch.
        ArrayList events = eventStore.loadEvents(database, this.query, config.getLoadBatchSize());
        for (Priority priority : Priority.values()) {
            if (priority != this.query.priority) {
                // Capacity shrinks as each other priority is added. For example, a batch size of
                // 100 with 70 events already loaded leaves 30 for the next priority; once nothing
                // remains, the loop stops.
                int remaining = config.getLoadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(this.store.loadEvents(database, this.query.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            // The value from getSize serves as the event id, both in this IN list and as the map
            // key matched below.
            sb.append(((CacheEntry) events.get(i)).getSize());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) hashMap.get(Long.valueOf(eventId));
                // Each event id gets its own set, created on the first metadata row for that id.
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(eventId), set);
                }
                set.add(new EventStore.EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            CacheEntry cacheEntry = (CacheEntry) listIterator.next();
            // Only events with at least one metadata row are rebuilt; the others stay as loaded.
            if (hashMap.containsKey(Long.valueOf(cacheEntry.getSize()))) {
                EventRecord.Builder metadataBuilder = cacheEntry.getKey().toBuilder();
                for (EventStore.EventMetadata eventMetadata : (Set<EventStore.EventMetadata>) hashMap.get(Long.valueOf(cacheEntry.getSize()))) {
                    metadataBuilder.addMetadata(eventMetadata.key, eventMetadata.value);
                }
                long size = cacheEntry.getSize();
                CacheValue value = cacheEntry.getValue();
                EventRecord record = metadataBuilder.build();
                // set replaces the element in place, so list order, id and value are kept while
                // the record now carries the metadata.
                listIterator.set(new PersistedEvent(size, value, record));
            }
        }
        return events;
    }
}
