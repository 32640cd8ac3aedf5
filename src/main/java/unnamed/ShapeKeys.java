/*
 * Key names that a JsonReader matches, by index 0 to 2, when selecting names with these options.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeKeys
{
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(new String[] { "nm", "hd", "it" });
}
