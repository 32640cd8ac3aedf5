/*
 * Wraps a single AttributionSource in a final field set by the constructor.
 */
package unnamed;

import android.content.AttributionSource;

public final class AttributionSourceHolder {
    public final AttributionSource source;

    public AttributionSourceHolder(AttributionSource source) {
        this.source = source;
    }
}
