/*
 * Image post-processor that leaves the canvas untouched and only reports the pixel format that
 * matches the opacity chosen by its source.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PostProcessor;

import coil.transform.PixelOpacity;

import kotlin.NoWhenBranchMatchedException;

public final class OpacityPostProcessor implements PostProcessor {

    public final OpacitySource transformState;

    public OpacityPostProcessor(OpacitySource transformState) {
        this.transformState = transformState;
    }

    @Override
    public int onPostProcess(Canvas canvas) {
        PixelOpacity opacity = this.transformState.getOpacity();
        switch (opacity) {
            case OPAQUE:
                return PixelFormat.OPAQUE;
            case TRANSLUCENT:
                return PixelFormat.TRANSLUCENT;
            case UNCHANGED:
                // 0 is PixelFormat.UNKNOWN, which tells the decoder the opacity is unchanged.
                return 0;
            default:
                // Reached only for an unlisted enum value; a null opacity already fails at the
                // switch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
