/*
 * Lets a transformation written for bitmaps run on drawable resources. The drawable is drawn into
 * a bitmap from the image loader's pool for the context, the wrapped transformation runs on it,
 * and the result is wrapped back as a drawable. equals, hashCode and the disk cache key all
 * delegate to the wrapped transformation, so two wrappers around equal transformations count as
 * the same whatever their failOnNull values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Converts a {@link Drawable} to a {@link Bitmap} resource and applies the wrapped bitmap
 * transformation to it.
 */
public final class DrawableBitmapTransformation implements ImageTransformation<Drawable> {

    public final ImageTransformation<Bitmap> bitmapTransformation;
    public final boolean failOnNull;

    public DrawableBitmapTransformation(ImageTransformation<Bitmap> wrapped, boolean failOnNull){
        bitmapTransformation = wrapped;
        this.failOnNull = failOnNull;
    }


    @NonNull
    @Override
    public final ImageResource<Drawable> transform(@NonNull Context context, @NonNull ImageResource<Drawable> resource, int outWidth, int outHeight) {
        ImageBitmapPool bitmapPool = com.bumptech.glide.a.b(context).a;

        Drawable currentDrawable = resource.get();

        BitmapImageResource bitmapResource = DrawableConverter.toBitmapResource(bitmapPool, currentDrawable, outWidth, outHeight);
        ImageResource<Bitmap> transformedResource;
        // A null result means the drawable could not be converted; with failOnNull false, the
        // untouched input resource is returned.
        if(bitmapResource == null){
            if(failOnNull){
                throw new IllegalArgumentException("Unable to convert " + currentDrawable + " to a Bitmap");
            }else{
                return resource;
            }
        }else{
            transformedResource  = this.bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
        }

        // If the wrapped transformation handed back its input unchanged, the temporary bitmap
        // resource is released through recycle() and the original drawable resource is returned
        // instead of a new wrapper.
        if (transformedResource.equals(bitmapResource)) {
            transformedResource.recycle();
            return resource;
        }
        // Cast through the raw type because the wrapper is built around a bitmap resource but
        // returned as a drawable resource.
        return (ImageResource<Drawable>) (ImageResource) new ConvertedDrawableResource(context.getResources(), transformedResource);
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof DrawableBitmapTransformation) {
            DrawableBitmapTransformation that = (DrawableBitmapTransformation)other;
            return this.bitmapTransformation.equals(that.bitmapTransformation);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }


}
