/*
 * Holds a ContentFrameHost for use as a ContentFrameLayout.a, and declares no methods of its own.
 */
package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

public final class ContentFrameListener implements ContentFrameLayout.a {
    public final ContentFrameHost host;

    public ContentFrameListener(ContentFrameHost host) {
        this.host = host;
    }
}
