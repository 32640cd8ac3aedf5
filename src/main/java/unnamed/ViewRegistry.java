/*
 * Four view lookup tables, created empty and exposed as final fields: views by String key, a
 * LongKeyArray of views, views by int id in a SparseArray, and ViewValues per View; nothing here
 * fills them.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class ViewRegistry {
    public final KeyValueMap<String, View> viewsByTag = new KeyValueMap<>();
    public final LongKeyArray<View> recycledViews = new LongKeyArray<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final KeyValueMap<View, ViewValues> viewInfos = new KeyValueMap<>();
}
