/*
 * Inflates a layout resource with an inflater built from one view group's context, optionally
 * attaching the result to a separate parent.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    public static View inflateLayout(ViewGroup viewGroup, int layoutId, ViewGroup parent, boolean attachToRoot) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // When attachToRoot is true and parent is non-null, inflate returns parent rather than the
        // inflated root view.
        View view = inflater.inflate(layoutId, parent, attachToRoot);
        return view;
    }
}
