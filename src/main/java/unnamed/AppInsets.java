package unnamed;

import android.graphics.Insets;

/**
 * Immutable inset values in pixels for left, top, right and bottom.
 */
public final class AppInsets {

    /** An instance with zeros for all of the values. */
    public static final AppInsets EMPTY = new AppInsets(0, 0, 0, 0);

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public AppInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Returns the maximum values from two insets.
     */
    public static AppInsets max(AppInsets a, AppInsets b) {
        // Compares each side on its own; the result may mix sides from both inputs.
        return AppInsets.of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    /**
     * Returns the minimum values from two insets.
     */
    public static AppInsets min(AppInsets a, AppInsets b) {
        return AppInsets.of(
                Math.min(a.left, b.left),
                Math.min(a.top, b.top),
                Math.min(a.right, b.right),
                Math.min(a.bottom, b.bottom));
    }

    /**
     * Returns an instance with the given values, or {@link #EMPTY} if all of them are zero.
     *
     * @param left   the left inset in pixels
     * @param top    the top inset in pixels
     * @param right  the right inset in pixels
     * @param bottom the bottom inset in pixels
     * @return instance with the given values
     */
    public static AppInsets of(int left, int top, int right, int bottom) {
        // All-zero values always return the shared EMPTY, so an all-zero result never allocates.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new AppInsets(left, top, right, bottom);
    }

    /**
     * Converts this instance to the equivalent platform {@link Insets}.
     */
    public final Insets toPlatformInsets() {
        return PlatformInsetsHelper.create(left, top, right, bottom);
    }

    /**
     * Returns a new {@link AppInsets} object from the given {@link Insets} object.
     */
    public static AppInsets fromInsets(Insets insets) {
        return AppInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check keeps equality symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AppInsets insets = (AppInsets) o;

        if (bottom != insets.bottom) {
            return false;
        }
        if (left != insets.left) {
            return false;
        }
        if (right != insets.right) {
            return false;
        }
        return top == insets.top;
    }

    @Override
    public final int hashCode() {
        // Same fields as equals, combined with multiplier 31, so equal insets hash equally.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("Insets{left=").append(left)
                .append(", top=").append(top)
                .append(", right=").append(right)
                .append(", bottom=").append(bottom)
                .append('}')
                .toString();
    }

    /**
     * Kept separate so the platform Insets type is only touched when converting.
     */
    public static final class PlatformInsetsHelper {
        public static Insets create(int left, int top, int right, int bottom) {
            // Insets.of needs a platform version that provides android.graphics.Insets.
            return Insets.of(left, top, right, bottom);
        }
    }
}
