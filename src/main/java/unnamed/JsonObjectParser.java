/*
 * Single-method contract that turns a JSON object, together with a ParseContext, into a
 * LocationFix.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonObjectParser {
    LocationFix parse(ParseContext alias, JSONObject json);
}
