/*
 * Gives MappedListAdapter one item type for both its type parameters and passes the list on.
 */
package unnamed;

import java.util.List;

public abstract class BaseListAdapter2<T> extends MappedListAdapter<T, T> {
    public BaseListAdapter2(List<T> items) {
        super(items);
    }
}
