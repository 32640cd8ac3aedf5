/*
 * One shared Lottie JSON reader key set for the names nm, c, o, tr and hd, kept in that order.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonKeys {
    public static final JsonReader.a KEYS = JsonReader.a.a("nm", "c", "o", "tr", "hd");
}
