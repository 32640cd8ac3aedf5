/*
 * Keeps a public selected index; collectReferencedIds is final and adds nothing, so no subclass
 * ever contributes ids.
 */
package unnamed;

import java.util.HashSet;

public abstract class AbstractSelectionBase extends ConstraintDelta {

    public int selectedIndex;

    @Override
    public final void collectReferencedIds(HashSet<String> hashSet) {
    }
}
