/*
 * Shared state and shader sizing for an image drawn through a BitmapShader with an optional
 * border. initAttributes reads border color, width, alpha and the square flag from XML attributes
 * and applies them to borderPaint. setSize stores the view size, squaring it when asked, and
 * recomputes the shader matrix once a shader exists. updateShader scales the bitmap to cover the
 * area inside the border, centers it, and reports the numbers through onShaderSizeChanged;
 * subclasses supply drawing through onDraw and clearing through resetShader.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public abstract class ShaderImageViewBase {
    public float borderAlpha = 1.0f;
    public int borderColor = -16777216;
    public final Paint borderPaint;
    public int borderWidth = 0;
    public final Paint imagePaint;
    public int height;
    public final Matrix shaderMatrix = new Matrix();
    /**
     * Only tested for null here; setSize recomputes the matrix only after a subclass has set it.
     */
    public BitmapShader shader;
    public boolean square = false;
    public Drawable drawable;
    public int width;

    public ShaderImageViewBase() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
    }

    public abstract void onDraw(Canvas canvas, Paint paint, Paint paint2);

    public abstract void onShaderSizeChanged(int i, int i2, float f, float f2, float f3, float f4, float f5);

    public abstract void resetShader();

    public final Bitmap updateShader() {
        Bitmap image = null;

        // Only a BitmapDrawable can be shaded; any other drawable, or none, resets the shader and
        // returns null.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            image = ((BitmapDrawable) drawable).getBitmap();
        }

        if (image == null) {
            resetShader();
            return image;
        }

        int bWidth = image.getWidth();
        int bHeight = image.getHeight();

        // A zero-sized bitmap would make the scale divide by zero, so it resets instead.
        if (bWidth <= 0 || bHeight <= 0) {
            resetShader();
            return null;
        }

        float dx = 0.0f;
        float dy = 0.0f;
        float scale;
        // The border is inset on both sides, so the image area is the view size minus twice the
        // border width.
        float viewWidth = Math.round(width - (2f * borderWidth));
        float viewHeight = Math.round(height - (2f * borderWidth));

        // scale to fill the view and center the overflowing side
        if ((bWidth * viewHeight) > (viewWidth * bHeight)) {
            scale = viewHeight / (float) bHeight;
            dx = Math.round((viewWidth / scale - bWidth) / 2.0f);
        } else {
            scale = viewWidth / (float) bWidth;
            dy = Math.round((viewHeight / scale - bHeight) / 2.0f);
        }

        // The order matters: preTranslate applies dx and dy in bitmap pixels before scaling, and
        // postTranslate shifts the result by the border width in view pixels afterwards.
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.preTranslate(dx, dy);
        shaderMatrix.postTranslate(borderWidth, borderWidth);

        onShaderSizeChanged(bWidth, bHeight, viewWidth, viewHeight, scale, dx, dy);

        return image;
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyle) {

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ShaderImageViewStyleable.ShaderImageView, defStyle, 0);

            borderColor = a.getColor(ShaderImageViewStyleable.ShaderImageView_siBorderColor, borderColor);
            borderWidth = a.getDimensionPixelSize(ShaderImageViewStyleable.ShaderImageView_siBorderWidth, borderWidth);
            borderAlpha = a.getFloat(ShaderImageViewStyleable.ShaderImageView_siBorderAlpha, borderAlpha);
            square = a.getBoolean(ShaderImageViewStyleable.ShaderImageView_siSquare, square);
            a.recycle();
        }

        borderPaint.setColor(borderColor);
        // The alpha fraction becomes 0 to 255 with truncation; an alpha of 0.5 gives 127.
        borderPaint.setAlpha(Float.valueOf(255 * borderAlpha).intValue());
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setSize(int width, int height) {

        // Recomputes only when the size changes. With square set, both sides become the smaller
        // one, so 300x200 becomes 200x200.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            if (square) {
                this.width = this.height = Math.min(width, height);
            }

            if (shader != null) {
                updateShader();
            }
        }
    }
}
