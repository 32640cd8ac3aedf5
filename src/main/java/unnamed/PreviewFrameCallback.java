package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Forwards a camera preview frame to a waiting handler as a message. The message carries the
 * configured resolution's x and y and the frame bytes.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraSettings cameraSettings;
    public final boolean continuous;
    public Handler handler;
    public int messageId;

    public PreviewFrameCallback(CameraSettings cameraSettings, boolean z) {
        this.cameraSettings = cameraSettings;
        this.continuous = z;
    }

    @Override
    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        Point point = this.cameraSettings.resolution;
        boolean z = this.continuous;
        // In one-shot mode the callback unregisters itself from the camera after the first frame.
        if (!z) {
            camera.setPreviewCallback(null);
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(this.messageId, point.x, point.y, bArr).sendToTarget();
            // Clearing the handler means each assigned handler receives at most one frame. Later
            // frames are dropped until a new handler is set.
            this.handler = null;
        }
    }
}
