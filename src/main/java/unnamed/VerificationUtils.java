/*
 * One shared logger for this tag, created when the class initializes.
 */
package unnamed;

public final class VerificationUtils {
    public static final TaggedLogger logger = new TaggedLogger("PhoneskyVerificationUtils");
}
