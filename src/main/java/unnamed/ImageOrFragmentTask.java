/*
 * Deferred task whose kind selects one of two jobs. Kind 0 decodes a GIF into a GifMovieDrawable,
 * applies the repeat count, animation callbacks and frame transformation taken from the decode
 * parameters, and returns the drawable as a DrawableResult. Any other kind builds a view model
 * factory for a RentalItineraryFragment. target must hold the type that the kind expects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.Picture;

import coil.transform.PixelOpacity;

import com.obtetec.gettaxi.rent.itinerary.RentalItineraryFragment;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ImageOrFragmentTask implements Function0 {

    public final int kind;
    public final Object target;

    public ImageOrFragmentTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int intValue;
        switch (this.kind) {
            case 0:
                coil.decode.e decoder = (coil.decode.e) this.target;
                coil.decode.f imageSource = decoder.a;
                DecodeOptions options = decoder.b;
                // Reads the image source through a FrameDelaySource and buffers it before
                // decoding.
                BufferedByteSource source = SourceBuffers.buffer(new FrameDelaySource(imageSource.i()));
                Movie decodeStream;
                // The source is closed on both paths; on failure closeFinally gets the exception,
                // which is then rethrown.
                try {
                    decodeStream = Movie.decodeStream(source.inputStream());
                } catch (Throwable th) {
                    CloseableKt.closeFinally(source, th);
                    throw th;
                }
                CloseableKt.closeFinally(source, null);
                // A null movie, or one with a zero or negative side, counts as a failed decode.
                if (decodeStream == null || decodeStream.width() <= 0 || decodeStream.height() <= 0) {
                    throw new IllegalStateException("Failed to decode GIF.");
                }
                // Opaque movies use RGB_565 when allowRgb565 is set, a hardware config is replaced
                // with ARGB_8888, and any other requested config is kept.
                Bitmap.Config config = (decodeStream.isOpaque() && options.allowRgb565) ? Bitmap.Config.RGB_565 : BitmapConfigs.isHardware(options.config) ? Bitmap.Config.ARGB_8888 : options.config;
                GifMovieDrawable drawable = new GifMovieDrawable(decodeStream, config, options.scale);
                DecodeParameters parameters = options.parameters;
                // A missing repeat count defaults to -1; values below -1, such as -2, throw
                // IllegalArgumentException.
                Integer num = (Integer) parameters.value("coil#repeat_count");
                if (num != null) {
                    intValue = num.intValue();
                } else {
                    intValue = -1;
                }
                if (intValue >= -1) {
                    drawable.repeatCount = intValue;
                    Function0 function0 = (Function0) parameters.value("coil#animation_start_callback");
                    Function0 function02 = (Function0) parameters.value("coil#animation_end_callback");
                    // A callback adapter is added only when at least one of the start and end
                    // callbacks is set.
                    if (function0 != null || function02 != null) {
                        AnimationCallbackAdapter callback = new AnimationCallbackAdapter(function0, function02);
                        drawable.callbacks.add(callback);
                    }
                    drawable.transformation = (FrameTransformation) parameters.value("coil#animated_transformation");
                    FrameTransformation transformation = drawable.transformation;
                    Movie movie = drawable.movie;
                    // A transformation is applied only to a movie with positive size: transform()
                    // runs while a Picture of the movie's size is recording, and its return value
                    // becomes the drawable's pixel opacity.
                    if (transformation != null && movie.width() > 0 && movie.height() > 0) {
                        Picture picture = new Picture();
                        picture.beginRecording(movie.width(), movie.height());
                        drawable.pixelOpacity = transformation.transform();
                        picture.endRecording();
                        drawable.transformPicture = picture;
                        drawable.softwareScaling = true;
                    } else {
                        // Without a usable transformation, the transform fields get their
                        // no-transform values.
                        drawable.transformPicture = null;
                        drawable.pixelOpacity = PixelOpacity.UNCHANGED;
                        drawable.softwareScaling = false;
                    }
                    // Requests a redraw so that the new settings take effect.
                    drawable.invalidateSelf();
                } else {
                    throw new IllegalArgumentException(MessageBuilder.concat(intValue, "Invalid repeatCount: ").toString());
                }
                return new DrawableResult(drawable, false);
            default:
                RentalItineraryFragment rentalItineraryFragment = (RentalItineraryFragment) this.target;
                KProperty<Object>[] properties = RentalItineraryFragment.properties;
                // Registers an initializer for ItineraryViewModel that delegates to a
                // LambdaDelegate built from the fragment and 1, then returns the built factory.
                ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder();
                builder.addInitializer(Reflection.getOrCreateKotlinClass(RentalItineraryFragment.ItineraryViewModel.class), new LambdaDelegate(rentalItineraryFragment, 1));
                return builder.build();
        }
    }
}
