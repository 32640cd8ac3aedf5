/*
 * Interface for objects that supply a non-null text label through getLabel.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface LabelProvider {
    @NonNull
    String getLabel();
}
