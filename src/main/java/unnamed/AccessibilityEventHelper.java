/*
 * Marks an accessibility event as holding sensitive data or not by handing the boolean straight to
 * the platform setter.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventHelper {
    public static void setDataSensitive(AccessibilityEvent accessibilityEvent, boolean z) {
        accessibilityEvent.setAccessibilityDataSensitive(z);
    }
}
