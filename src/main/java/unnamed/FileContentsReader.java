/*
 * Reads one JSON object into a NamedFileData made from a filename and Base64-decoded contents, and
 * skips any other keys. Both keys are required, and a missing key raises an IllegalStateException
 * that names it. Every throwable raised here leaves through the rethrow helper unchanged.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;

public final class FileContentsReader implements JsonTransform.ValueReader {
    @Override
    public final Object read(JsonReader reader) {
        try {
            String filename = null;
            byte[] decode = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // Keys may arrive in any order, and a repeated key overwrites the earlier value.
                switch (nextName) {
                    case "filename":
                        filename = reader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                        break;
                    case "contents":
                        // flag 2 is Base64.NO_WRAP
                        decode = Base64.decode(reader.nextString(), 2);
                        if (decode == null) {
                            throw new NullPointerException("Null contents");
                        }
                        break;
                    default:
                        // The value of an unknown key is skipped so that the reader stays
                        // positioned at the next name.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // The check runs after endObject, so all absent keys are reported together; with both
            // missing the message reads "Missing required properties: filename contents".
            if (filename == null || decode == null) {
                StringBuilder sb = new StringBuilder();
                if (filename == null) {
                    sb.append(" filename");
                }
                if (decode == null) {
                    sb.append(" contents");
                }
                throw new IllegalStateException(StringConcat.concat("Missing required properties:", sb));
            }
            return new NamedFileData(filename, decode);
        } catch (Throwable thrown) {
            // Every caught throwable, including the IllegalStateException above, is thrown again
            // as it is, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reader exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
