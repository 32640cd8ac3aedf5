package unnamed;

import androidx.annotation.NonNull;

/**
 * Parcelable item that must always supply a non-null title.
 */
public abstract class TitledItem extends BaseParcelable {
    @NonNull
    public abstract String getTitle();
}
