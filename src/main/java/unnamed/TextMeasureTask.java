/*
 * Measures a string's paragraph intrinsics inside an isolated mutable snapshot, under the trace
 * section BackgroundTextMeasurement. The snapshot is made current for the measurement and the
 * previous one restored afterwards. On success it is then applied and disposed; on failure it is
 * only disposed. The measured intrinsics are discarded.
 */
package unnamed;

import android.os.Trace;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class TextMeasureTask implements Runnable {
    public final LayoutDirection layoutDirection;
    public final Density density;
    public final TextStyle textLayoutInput;
    public final FontFamily.Resolver fontFamilyResolver;
    public final String text;

    public TextMeasureTask(TextStyle textLayoutInput, LayoutDirection layoutDirection, String text, Density density, FontFamily.Resolver resolver) {
        this.textLayoutInput = textLayoutInput;
        this.layoutDirection = layoutDirection;
        this.text = text;
        this.density = density;
        this.fontFamilyResolver = resolver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String text = this.text;
        Density density = this.density;
        TextStyle style = this.textLayoutInput;
        LayoutDirection layoutDirection = this.layoutDirection;
        FontFamily.Resolver resolver = this.fontFamilyResolver;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            Snapshot.COMPANION.getClass();
            MutableSnapshot snapshot = Snapshot.COMPANION.takeMutableSnapshot(null, null);
            try {
                // makeCurrent returns the snapshot that was current before. The finally restores
                // it even when measuring throws, so the calling thread never stays inside this
                // snapshot.
                Snapshot previous = snapshot.makeCurrent();
                try {
                    // The style is resolved against the layout direction before measuring; both
                    // lists passed in are empty.
                    new ParagraphIntrinsics(text, TextStyleResolver.resolveDefaults(style, layoutDirection), EmptyList.INSTANCE, EmptyList.INSTANCE, resolver, density).measure();
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Snapshot.restoreCurrent(previous);
                }
            } catch (Throwable t) {
                // On failure the snapshot is only disposed, never applied
                snapshot.dispose();
                throw t;
            }
            // Apply runs only after the previous snapshot is restored and measuring has succeeded;
            // check() is called on the apply result before disposal.
            snapshot.apply().check();
            snapshot.dispose();
        } finally {
            // endSection always runs, pairing with beginSection even when an exception escapes.
            Trace.endSection();
        }
    }
}
