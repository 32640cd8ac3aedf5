/*
 * When run, sets a SRC_ATOP blend-mode color filter with the stored color on the IconImageView
 * that buttonView.S holds. The color is drawn only where the image is already opaque.
 */
package unnamed;

import androidx.core.graphics.BlendModeCompat;

import zendesk.ui.android.common.button.ButtonView;

public final class ButtonTintRunnable implements Runnable {
    public final ButtonView buttonView;
    public final int color;

    public ButtonTintRunnable(ButtonView buttonView, int color) {
        this.buttonView = buttonView;
        this.color = color;
    }

    @Override
    public final void run() {
        IconImageView target = buttonView.S;
        BlendModeCompat mode = BlendModeCompat.SRC_ATOP;
        target.setColorFilter(ColorFilterCompat.createBlendModeColorFilter(color, mode));
    }
}
