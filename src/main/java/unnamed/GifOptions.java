package unnamed;

import com.bumptech.glide.load.DecodeFormat;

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
    public static final LoadOption<DecodeFormat> decodeFormat =
            LoadOption.create(
                    DecodeFormat.DEFAULT,
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

    /**
     * Whether GIF animation is disabled.
     *
     * <p>Defaults to false.
     */
    public static final LoadOption<Boolean> disableAnimation =
            LoadOption.create(
                    Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");

}
