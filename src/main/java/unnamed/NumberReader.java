package unnamed;

public interface NumberReader {
    /** Read a number from the JSON input stream. */
    public Number readNumber(final JsonTokenReader reader);
}
