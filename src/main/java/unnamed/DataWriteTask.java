/*
 * Runnable that writes one key's data from a LogController into its PrefsWriter, in this order:
 * the user id if one is set, then the key/value map, then the entry list.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class DataWriteTask implements Runnable {

    public final LogController holder;
    public final String key;
    public final Map values;
    public final List keys;

    public DataWriteTask(LogController holder, String key, Map values, List keys){
        this.holder = holder;
        this.key = key;
        this.values = values;
        this.keys = keys;
    }


    @Override
    public final void run() {
        PrefsWriter fileStore = holder.fileStore;
        if(holder.userId.getReference() != null){
            fileStore.writeUserId(key, holder.userId.getReference());
        }
        // An empty map or list skips that write entirely instead of writing empty data.
        if(!values.isEmpty()){
            fileStore.writeKeyValues(key, values, false);
        }
        if(!keys.isEmpty()){
            fileStore.writeEntries(key, keys);
        }
    }
}
