/*
 * Orders Kotlin DescriptorVisibility values by delegating to DescriptorVisibilities.compare. Pairs
 * for which that returns null are treated as equal.
 */
package unnamed;

import java.util.Comparator;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public final class VisibilityComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        KDeclarationContainerImpl.Companion companion = KDeclarationContainerImpl.Companion;
        DescriptorVisibility first = (DescriptorVisibility) o1;
        DescriptorVisibility second = (DescriptorVisibility) o2;
        KDeclarationContainerImpl.Companion companion2 = KDeclarationContainerImpl.Companion;
        Integer intValue = DescriptorVisibilities.compare(first, second);
        // A null comparison result becomes 0, so the pair sorts as a tie.
        if (intValue == null) {
            return 0;
        }
        return intValue.intValue();
    }
}
