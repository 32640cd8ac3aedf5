/*
 * A node that holds an ordered list of child items and can be iterated directly through that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BtNodeList extends ItemBase implements Iterable<ItemBase> {
    public final ArrayList<ItemBase> items = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        // Equal only to another BtNodeList whose items are equal and in the same order, which
        // matches hashCode.
        return o == this || (o instanceof BtNodeList && ((BtNodeList) o).items.equals(items));
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public Iterator<ItemBase> iterator() {
        return items.iterator();
    }
}
