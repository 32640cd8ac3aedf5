/*
 * Runnable that dispatches on kind. Kind 0 arms a camera one-shot preview callback for a session.
 * Every other kind hands the Runnable in arg to the static AFj1sSDK.a together with the target.
 */
package unnamed;

import android.hardware.Camera;

import com.appsflyer.internal.AFj1sSDK;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DeferredTaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CameraSession session = (CameraSession) this.target;
                FramePreviewCallback callback = (FramePreviewCallback) this.arg;
                com.journeyapps.barcodescanner.camera.b_2 manager = session.cameraManager;
                Camera camera = manager.a_4;
                // Nothing is registered when the camera is absent or the manager's e flag is
                // false, and the frame callback is then dropped without notice.
                if (camera != null && manager.e) {
                    com.journeyapps.barcodescanner.camera.b_2.a previewCallback = manager.l;
                    // The callback is stored on the manager's shared preview callback before
                    // registration, so only the most recent request receives the next frame.
                    previewCallback.a = callback;
                    camera.setOneShotPreviewCallback(previewCallback);
                }

                return;
            }
            default: {
                AFj1sSDK.a((AFj1sSDK) this.target, (Runnable) this.arg);
            }
        }
    }
}
