/*
 * Runnable for the accessibility delegate that runs two traced steps in order and then sets L to
 * false. Each step has its own trace section, closed in finally. A throw in the first step still
 * ends its section but skips the second step and the flag reset.
 */
package unnamed;

import android.os.Trace;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import kotlin.Unit;

public final class MeasureAndLayoutRunnable implements Runnable {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public MeasureAndLayoutRunnable(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.delegate;
        Trace.beginSection("measureAndLayout");
        try {
            delegate.d_3.a(true);
            Unit unit = Unit.INSTANCE;
        } finally {
            Trace.endSection();
        }
        Trace.beginSection("checkForSemanticsChanges");
        try {
            delegate.n();
        } finally {
            Trace.endSection();
        }
        delegate.L = false;
    }
}
