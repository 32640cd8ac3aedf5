/*
 * Maps a String to a URLSpan for that URL; other input types fail the cast.
 */
package unnamed;

import android.text.style.URLSpan;

import java.util.function.Function;

public final class UrlSpanFunction implements Function {
    @Override
    public final Object apply(Object value) {
        String url = (String) value;
        return new URLSpan(url);
    }
}
