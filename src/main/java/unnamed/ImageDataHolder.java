/*
 * Holds a luminance byte buffer with its width and height, a left/top offset and an optional crop
 * rectangle.
 */
package unnamed;

import android.graphics.Rect;

public final class ImageDataHolder {
    public boolean inverted;
    public final ByteSlice luminanceSource;
    public final int top;
    public final int left;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Rect cropRect;

    public ImageDataHolder(byte[] bs, int width, int height, int left, int top) {
        this.luminanceSource = new ByteSlice(bs, width, height);
        this.top = top;
        this.left = left;
        // Rejects buffers shorter than width times height; for example, 640x480 needs at least
        // 307200 bytes. The check runs after the ByteSlice has been built.
        if (width * height > bs.length) {
            throw new IllegalArgumentException(new StringBuilder("Image data does not match the resolution. ").append(width).append("x").append(height).append(" > ")
                    .append(bs.length).toString());
        }
    }
}
