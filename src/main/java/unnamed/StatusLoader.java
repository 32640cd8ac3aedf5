package unnamed;

/**
 * Holds the type of CarComing's statusResult field. No code in the app builds a Result or reads a
 * member, so neither class has members.
 */
public final class StatusLoader {
    public static final class Result {
    }
}
