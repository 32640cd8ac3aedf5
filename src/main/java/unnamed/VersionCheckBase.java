/*
 * Class loading compiles a digits-and-dots pattern and parses the leading field of a dotted
 * literal.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class VersionCheckBase extends FeatureBase {
    static {
        Pattern.compile("^[0-9\\.]*$");
        String[] split = "141.0.7340.3".split("\\.");
        Integer.parseInt(split[0]);
    }
}
