/*
 * Feeds TextureView surface events into a CameraPreview. Both availability and size changes store
 * the new size in the preview's w field and then call its h method. Destruction and frame updates
 * are ignored.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.journeyapps.barcodescanner.CameraPreview;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public final CameraPreview cameraPreview;

    public PreviewSurfaceListener(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        // Availability is handled as a size change, so both events go through the same update.
        onSurfaceTextureSizeChanged(surfaceTexture, i, i2);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        CameraPreview cameraPreview = this.cameraPreview;
        // The size is stored before h() is called.
        cameraPreview.w = new ImageSize(i, i2);
        cameraPreview.h();
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
