/*
 * Watches device orientation and reacts only when the display's rotation value changes, posting a
 * camera preview update to the target's handler after a short delay.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public final class RotationListener extends OrientationEventListener {
    public final RotationState owner;

    public RotationListener(RotationState rotationState, Context context) {
        // Rate 3 is the sensor's normal delay setting.
        super(context, 3);
        this.owner = rotationState;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int i) {
        RotationState rotationState = this.owner;
        WindowManager windowManager = rotationState.windowManager;
        RotationTarget target = rotationState.target;
        // Events that arrive before the window manager and target are both set are ignored.
        if (windowManager == null || target == null) {
            return;
        }
        // The raw angle i is not used; only a change in display rotation, such as 0 to 1,
        // schedules work.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (rotation != rotationState.lastRotation) {
            rotationState.lastRotation = rotation;
            // The 250 ms delay lets the display settle before the preview runnable runs.
            target.outer.handler.postDelayed(new CameraPreviewRunnable(target, 0), 250L);
        }
    }
}
