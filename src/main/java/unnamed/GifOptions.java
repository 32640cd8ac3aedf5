package unnamed;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Options for decoding GIF images.
 */
public final class GifOptions {

    /**
     * The data format to use when decoding GIF frames.
     *
     * <p>Defaults to {@link DecodeFormat#DEFAULT}
     *
     * @see DecodeFormat
     */
    public static final Option<DecodeFormat> decodeFormat =
            Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    DecodeFormat.DEFAULT);

    /**
     * Whether GIF animation is disabled.
     *
     * <p>Defaults to false.
     */
    public static final Option<Boolean> disableAnimation =
            Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);

}
