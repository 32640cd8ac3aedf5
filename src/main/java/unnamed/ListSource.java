/*
 * Abstract source whose subclasses supply a non-null list of ListEntry items.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class ListSource {
    @NonNull
    public abstract List<ListEntry> getItems();
}
