/*
 * Orders the buttons of a Material button group by three keys in turn: the v flag, then pressed
 * state, then position among the group's children.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

/**
 * Raw comparator: any element that is not a MaterialButton fails with a ClassCastException when
 * compared.
 */
public final class ButtonOrderComparator implements Comparator {
    public final MaterialButtonGroup group;

    public ButtonOrderComparator(MaterialButtonGroup materialButtonGroup) {
        this.group = materialButtonGroup;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MaterialButton materialButton = (MaterialButton) obj;
        MaterialButton materialButton2 = (MaterialButton) obj2;
        int i = MaterialButtonGroup.k;
        ViewGroup materialButtonGroup = this.group;
        materialButtonGroup.getClass();
        // Boolean ordering puts false before true, so buttons whose v is false sort first.
        int compareTo = Boolean.valueOf(materialButton.v).compareTo(Boolean.valueOf(materialButton2.v));
        if (compareTo != 0) {
            return compareTo;
        }
        int compareTo2 = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
        // Ties on both flags fall back to child index. For example, two unpressed buttons with
        // equal v at indexes 3 and 1 sort as 1, then 3.
        return compareTo2 != 0 ? compareTo2 : Integer.compare(materialButtonGroup.indexOfChild(materialButton), materialButtonGroup.indexOfChild(materialButton2));
    }
}
