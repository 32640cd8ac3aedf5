/*
 * Turns a non-null object into a display string.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ObjectToStringMapper {
    String format(@NonNull Object toFormat);
}
