package unnamed;

/**
 * The type of CarComing's messageHub field. No code in the app builds one or reads a member, so
 * it has no members.
 */
public final class MessageHub {
}
