package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Wrapper around a {@link TypedArray} returned for analysis of certain attributes.
 * <p>
 * An instance of this class is only valid for as long as the TypedArray stored within remains valid
 * and it should be cleaned up when finished using {@link #recycle()}.
 */
public final class TypedArrayWrapper {
    /**
     * Resources are resolved through this context rather than the TypedArray's own.
     */
    public final Context context;
    public final TypedArray typedArray;
    public TypedValue cachedValue;

    public TypedArrayWrapper(Context context, TypedArray array) {
        this.context = context;
        this.typedArray = array;
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet attrs, int[] set) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(attrs, set));
    }

    public static TypedArrayWrapper obtainWithDefStyle(
            Context context,
            AttributeSet attrs,
            int[] set,
            int defStyleAttr) {
        return new TypedArrayWrapper(
                context,
                context.obtainStyledAttributes(attrs, set, defStyleAttr, 0 /* defStyleRes */));
    }

    /** @see android.content.res.TypedArray#getColorStateList(int) */
    public final ColorStateList getColorStateList(int index) {
        // Check for a resource id first.
        if (typedArray.hasValue(index)) {
            // A resource reference goes through the loader first, so themed color state lists
            // resolve; a raw color value or a loader miss falls back to the TypedArray.
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                final ColorStateList colorStateList = ColorStateListLoader.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /** @see android.content.res.TypedArray#getDrawable(int) */
    public final Drawable getDrawable(int index) {
        // Check for a resource id first.
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0 /* defValue */);
            if (resourceId != 0) {
                // Referenced drawables always come from the loader, even if it returns null; only
                // inline values use the TypedArray.
                return DrawableLoader.loadDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Gets the drawable identified by the given index through the {@link ResourceManager}.
     *
     * @see android.content.res.TypedArray#getDrawable(int)
     */
    public final Drawable getCachedDrawable(int index) {
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0 /* defValue */);
            if (resourceId != 0) {
                final ResourceManager manager = ResourceManager.getInstance();
                final Context context = this.context;
                Drawable drawable;
                // Locks on the manager because its resource cache is shared across callers.
                synchronized (manager) {
                    drawable = manager.resourceCache.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        // Returns null both for an absent attribute and for a non-reference value.
        return null;
    }

    /** @see android.content.res.TypedArray#getFont(int) */
    public final Typeface getFont(int index, final int style, final FontLoadCallback
            listener) {
        final int resourceId = typedArray.getResourceId(index, 0 /* defValue */);
        if (resourceId != 0) {
            // The TypedValue is created lazily and reused across font lookups on this wrapper.
            if (cachedValue == null) {
                cachedValue = new TypedValue();
            }
            final Context context = this.context;
            // A restricted context cannot load font resources, so null is returned instead.
            if (!context.isRestricted()) {
                return TypefaceLoader.loadFont(
                        context, resourceId, cachedValue, style, listener, true,
                        false);
            }
        }
        return null;
    }

    /** @see android.content.res.TypedArray#recycle() */
    public final void recycle() {
        // After this call the wrapper must not be used again.
        typedArray.recycle();
    }
}
