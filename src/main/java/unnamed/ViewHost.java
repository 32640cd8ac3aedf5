/*
 * Empty marker interface bound to a View subtype through T.
 */
package unnamed;

import android.view.View;

public abstract interface ViewHost<T extends View> {
}
