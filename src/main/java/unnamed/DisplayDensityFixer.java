/*
 * Spreads the system display's horizontal dpi into the app's display metrics and into every
 * DisplayMetrics object held by fields of the system Resources. The first run finds those fields
 * by reflection and caches them in DisplayMetricsCache.fields; later runs only revisit the cached
 * fields.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class DisplayDensityFixer implements Runnable {
    @Override
    public final void run() {
        Resources system = Resources.getSystem();
        float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
        system.getDisplayMetrics().xdpi = xdpi;
        // Copy the system xdpi into the metrics reached through b_2.a().
        com.blankj.utilcode.util.b_2.a().getResources().getDisplayMetrics().xdpi = xdpi;
        ArrayList arrayList = DisplayMetricsCache.fields;
        if (arrayList == null) {
            // The cache is set before scanning, so even an empty result marks the scan as done and
            // it never repeats.
            DisplayMetricsCache.fields = new ArrayList();
            Class<?> cls = system.getClass();
            // Walks from the runtime class up through its superclasses; the walk ends at the root,
            // or early at the first class that declares no fields.
            for (Field[] declaredFields = cls.getDeclaredFields(); declaredFields != null && declaredFields.length > 0; declaredFields = cls.getDeclaredFields()) {
                for (Field field : declaredFields) {
                    if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        field.setAccessible(true);
                        DisplayMetrics displayMetrics = null;
                        try {
                            displayMetrics = (DisplayMetrics) field.get(system);
                        } catch (Exception ignored) {
                        }
                        // Only fields that read without error and hold a non-null object are
                        // cached, so later runs skip the rest.
                        if (displayMetrics != null) {
                            DisplayMetricsCache.fields.add(field);
                            displayMetrics.xdpi = xdpi;
                        }
                    }
                }
                cls = cls.getSuperclass();
                if (cls == null) {
                    return;
                }
            }
        } else {
            for (Field field2 : (ArrayList<Field>) arrayList) {
                try {
                    DisplayMetrics displayMetrics2 = (DisplayMetrics) field2.get(system);
                    if (displayMetrics2 != null) {
                        displayMetrics2.xdpi = xdpi;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
