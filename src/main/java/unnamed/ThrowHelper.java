/*
 * Hands the message to Failures.raise, then returns a new KotlinNothingValueException for the
 * caller to throw.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class ThrowHelper {
    public static KotlinNothingValueException fail(String message) {
        Failures.raise(message);
        return new KotlinNothingValueException();
    }
}
