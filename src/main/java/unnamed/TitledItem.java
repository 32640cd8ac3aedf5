/*
 * SafeParcelable base whose subclasses must return a non-null title.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import androidx.annotation.NonNull;

public abstract class TitledItem extends AbstractSafeParcelable {
    @NonNull
    public abstract String getTitle();
}
