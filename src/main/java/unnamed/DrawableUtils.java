/*
 * Static helpers for drawables and view outlines: overlaying one drawable at a fitted size,
 * mutating for tint, adding the checked state to a state set, reading a color list back, and
 * setting an outline path as each API level allows. The helpers share no state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class DrawableUtils {

    public static final class OutlinePathApi30 {
        public static void applyPath(@NonNull Outline outline, @NonNull Path path) {
            outline.setPath(path);
        }
    }

    public static final class OutlineConvexPathApi21 {
        public static void applyConvexPath(@NonNull Outline outline, @NonNull Path path) {
            outline.setConvexPath(path);
        }
    }

    /**
     * Layers sizeReference centered over original. A width or height of -1 falls back to
     * sizeReference's intrinsic size, then to original's. If either drawable is null, the other is
     * returned as is.
     */
    public static Drawable overlayWithSize(Drawable original, Drawable sizeReference, int i, int i2) {
        if (original == null) {
            return sizeReference;
        }
        if (sizeReference == null) {
            return original;
        }
        if (i == -1) {
            i = sizeReference.getIntrinsicWidth();
            if (i == -1) {
                i = original.getIntrinsicWidth();
            }
        }
        if (i2 == -1) {
            i2 = sizeReference.getIntrinsicHeight();
            if (i2 == -1) {
                i2 = original.getIntrinsicHeight();
            }
        }
        // A requested size larger than original shrinks to fit while keeping the requested aspect
        // ratio. Example: original 100x50 with a request of 200x50 gives f=4, which is at least 2,
        // so the layer becomes 100x25.
        if (i > original.getIntrinsicWidth() || i2 > original.getIntrinsicHeight()) {
            float f = ((float) i) / ((float) i2);
            if (f >= ((float) original.getIntrinsicWidth()) / ((float) original.getIntrinsicHeight())) {
                i = original.getIntrinsicWidth();
                i2 = (int) (((float) i) / f);
            } else {
                i2 = original.getIntrinsicHeight();
                i = (int) (((float) i2) * f);
            }
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{original, sizeReference});
        layerDrawable.setLayerSize(1, i, i2);
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
        return layerDrawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so later tint changes do not spread to other
        // drawables sharing its constant state. Without a color list, the drawable is returned
        // untouched.
        if (colorStateList != null) {
            drawable = drawable.mutate();
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        return drawable;
    }

    @NonNull
    public static int[] withCheckedState(@NonNull int[] iArr) {
        int i = 0;
        while (i < iArr.length) {
            int i2 = iArr[i];
            if (i2 != android.R.attr.state_checked) {
                if (i2 == 0) {
                    iArr = iArr.clone();
                    iArr[i] = android.R.attr.state_checked;
                    return iArr;
                }
                i++;
            } else {
                return iArr;
            }
        }
        int length = iArr.length;
        int[] copyOf = Arrays.copyOf(iArr, length + 1);
        copyOf[length] = android.R.attr.state_checked;
        return copyOf;
    }

    public static ColorStateList extractColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // ColorStateListDrawable exists only from Q on, so older devices, and any other drawable
        // type, get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !(drawable instanceof ColorStateListDrawable)) {
            return null;
        }
        return ((ColorStateListDrawable) drawable).getColorStateList();
    }

    public static void setOutlinePath(@NonNull Outline outline, @NonNull Path path) {
        int i = Build.VERSION.SDK_INT;
        // From R any path is set directly. On Q, setConvexPath is tried and an
        // IllegalArgumentException leaves the outline unchanged. Below Q, only a path that reports
        // itself convex is applied.
        if (i >= Build.VERSION_CODES.R) {
            OutlinePathApi30.applyPath(outline, path);
        } else if (i >= Build.VERSION_CODES.Q) {
            try {
                OutlineConvexPathApi21.applyConvexPath(outline, path);
            } catch (IllegalArgumentException e) {
            }
        } else if (path.isConvex()) {
            OutlineConvexPathApi21.applyConvexPath(outline, path);
        }
    }

}
