package unnamed;

/**
 * The type of CarComing's requestTicket field. No code in the app builds one or reads a member,
 * so it has no members.
 */
public final class RequestTicket {
}
