/*
 * Runs text measurement as a Runnable, wrapped in a trace section that is always closed. Inside a
 * freshly taken mutable snapshot it resolves the style for the layout direction, substitutes an
 * empty list for null spans, and calls b() on a new text object built from the text, spans,
 * direction source and font resolver. The previously current snapshot is restored on both the
 * normal and the failing path. The snapshot is applied and checked only after the work succeeds;
 * on an exception it is disposed without being applied and the exception is rethrown.
 */
package unnamed;

import android.os.Trace;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class BackgroundTextMeasurer implements Runnable {
    public final TextStyleSpec style;
    public final LayoutDirection layoutDirection;
    public final List spans;
    public final androidx.compose.ui.text.b_2 text;
    public final LayoutDirectionSource source;
    public final FontLoading.Resolver fontResolver;

    public BackgroundTextMeasurer(TextStyleSpec style, LayoutDirection layoutDirection, List spans, androidx.compose.ui.text.b_2 text, LayoutDirectionSource source, FontLoading.Resolver fontResolver) {
        this.style = style;
        this.layoutDirection = layoutDirection;
        this.spans = spans;
        this.text = text;
        this.source = source;
        this.fontResolver = fontResolver;
    }

    @Override
    public final void run() {
        List list;
        TextStyleSpec style = this.style;
        LayoutDirection layoutDirection = this.layoutDirection;
        androidx.compose.ui.text.b_2 text = this.text;
        LayoutDirectionSource source = this.source;
        FontLoading.Resolver fontResolver = this.fontResolver;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            // the measurement runs inside its own mutable snapshot, which is applied afterwards
            SnapshotManager.companion.getClass();
            WritableSnapshot snapshot = SnapshotManager.Companion.takeMutable(null, null);
            try {
                // enter() returns the snapshot that was current before; both branches below hand
                // it back to restore, so the thread never stays inside this snapshot.
                SnapshotManager previous = snapshot.enter();
                try {
                    TextStyleSpec resolved = TextStyleResolver.resolve(style, layoutDirection);
                    List spanList = this.spans;
                    // A null span list becomes the empty list, so the text object is never built
                    // with null spans.
                    if (spanList == null) {
                        list = EmptyList.INSTANCE;
                    } else {
                        list = spanList;
                    }
                    // Only the effect of calling b() matters here; the object it is called on is
                    // not kept.
                    new androidx.compose.ui.text.g(text, resolved, list, source, fontResolver).b();
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    SnapshotManager.restore(previous);
                    throw th;
                }
                SnapshotManager.restore(previous);
            } catch (Throwable th) {
                snapshot.dispose();
                throw th;
            }
            // Apply runs after the earlier snapshot has been restored, so the changes are
            // published from outside this snapshot.
            snapshot.apply().check();
            snapshot.dispose();
        } finally {
            Trace.endSection();
        }
    }
}
