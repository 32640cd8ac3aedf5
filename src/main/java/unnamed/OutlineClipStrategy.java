/*
 * Clips a FrameLayout to the path held in ClipShape, using the view outline mechanism.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class OutlineClipStrategy extends ClipShape {
    private void setupOutline(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override // android.view.ViewOutlineProvider
            public final void getOutline(View view2, Outline outline) {
                ClipShape clipShape = OutlineClipStrategy.this;
                // An empty path leaves the outline untouched, so no path shape is applied.
                if (clipShape.path.isEmpty()) {
                    return;
                }
                outline.setPath(clipShape.path);
            }
        });
    }

    @Override // unnamed.ClipShape
    public final void attachTo(@NonNull FrameLayout root) {
        // When enabled, the view is redrawn; otherwise the outline is invalidated so that
        // getOutline is queried again.
        root.setClipToOutline(!this.enabled);
        if (this.enabled) {
            root.invalidate();
        } else {
            root.invalidateOutline();
        }
    }

    @Override // unnamed.ClipShape
    public final boolean isReady() {
        // Readiness simply mirrors the enabled flag.
        return this.enabled;
    }

    public OutlineClipStrategy(@NonNull FrameLayout root) {
        // The outline provider is installed at construction, so attachTo only toggles clipping and
        // requests refreshes.
        setupOutline(root);
    }
}
