/*
 * List factory whose create call returns a new, empty ArrayList on every call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ArrayListFactory implements ListFactoryHolder.ListFactory {
    @NonNull
    @Override
    public final Object create() {
        return new ArrayList();
    }
}
