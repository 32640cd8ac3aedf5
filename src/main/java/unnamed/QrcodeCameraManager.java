package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera behind the QR scanner screens, shared through instance: openDriver shows the preview
 * on the given surface, requestPreviewFrame hands single frames to the decoder, and closeDriver or
 * stopCamera releases the camera.
 */
@SuppressWarnings("deprecation")
public final class QrcodeCameraManager {
    /**
     * Shared by the scanner screens; this class never sets it.
     */
    public static QrcodeCameraManager instance;

    public final Context context;
    public Camera camera;
    public boolean previewing;

    public QrcodeCameraManager(Context context) {
        this.context = context;
    }

    /**
     * Calling again reuses the open camera and starts the preview only when it is stopped.
     */
    public final void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back-facing camera");
            }
            // The scanner screens are portrait.
            camera.setDisplayOrientation(90);
            // The surface is bound only when the camera is first opened; a holder passed on a
            // later call is ignored.
            camera.setPreviewDisplay(holder);
        }
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /** Asks for the next preview frame; nothing happens while the camera is closed. */
    public final void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public final void stopCamera() {
        closeDriver();
    }

    public final void closeDriver() {
        if (camera != null) {
            if (previewing) {
                // The pending one-shot callback is cleared first, so no frame reaches the decoder
                // after closing.
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }
}
