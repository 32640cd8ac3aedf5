/*
 * Holds, in final fields, a ContentQuery, an ArrayPool, a ContentResolver and an ArrayList as one
 * object; the constructor takes the list first, unlike the field order.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayList;

public final class ContentQueryHolder {
    public final ContentQuery source;
    public final ArrayPool store;
    public final ContentResolver resolver;
    public final ArrayList list;

    public ContentQueryHolder(ArrayList list, ContentQuery source, ArrayPool store, ContentResolver resolver) {
        this.source = source;
        this.store = store;
        this.resolver = resolver;
        this.list = list;
    }
}
