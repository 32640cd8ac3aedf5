/*
 * Preselected JSON names nm, ind, ks and hd; a match yields its index, 0 to 3.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class LottieJsonNames {
    public static final JsonReader.Options NAMES_OPTIONS = JsonReader.Options.of("nm", "ind", "ks", "hd");
}
