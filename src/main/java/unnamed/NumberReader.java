package unnamed;

import com.google.gson.stream.JsonReader;

public interface NumberReader {
    /** Read a number from the JSON input stream. */
    public Number readNumber(final JsonReader reader);
}
