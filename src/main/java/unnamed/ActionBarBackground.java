/*
 * Drawable that paints an action bar container's background by delegating to drawables held on
 * that container, read from the container at each call. When container.h is true, only drawable g
 * is drawn and g supplies the outline. Otherwise e is drawn, then f is drawn when container.i is
 * true, and e alone supplies the outline.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackground extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackground(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.h) {
            Drawable drawable = actionBarContainer.g;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        Drawable drawable2 = actionBarContainer.e;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        Drawable drawable3 = actionBarContainer.f;
        // f is drawn after e on the same canvas, so it is painted over it, and only while
        // container.i is set.
        if (drawable3 != null && actionBarContainer.i) {
            drawable3.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so no opacity is promised for whatever the delegated drawables
        // paint.
        return 0;
    }

    @Override
    public final void getOutline(@NonNull Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        if (!actionBarContainer.h) {
            Drawable drawable = actionBarContainer.e;
            if (drawable != null) {
                drawable.getOutline(outline);
                return;
            }
            return;
        }
        Drawable drawable2 = actionBarContainer.g;
        if (drawable2 != null) {
            drawable2.getOutline(outline);
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
