/*
 * Lottie JSON value parser that reads a colour as three or four numbers, either bare or inside an
 * array, and returns it as a packed ARGB Integer.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ColorParser implements JsonValueParser {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public final Object parse(JsonReader reader, float scale) {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = 1.0d;
        // Alpha is optional and stays 1.0 when the next token is not a number.
        if (reader.peek() == JsonReader.Token.NUMBER) {
            a = reader.nextDouble();
        }
        if (isArray) {
            reader.endArray();
        }
        // Components given in the 0..1 range are scaled up to 0..255
        if (r <= 1.0d && g <= 1.0d && b <= 1.0d) {
            r *= 255.0d;
            g *= 255.0d;
            b *= 255.0d;
            if (a <= 1.0d) {
                a *= 255.0d;
            }
        }
        // For [1, 0.5, 0, 1] every component is at most 1, so a=255, r=255, b=0, and g=127.5
        // truncates to 127.
        return Integer.valueOf(Color.argb((int) a, (int) r, (int) g, (int) b));
    }
}
