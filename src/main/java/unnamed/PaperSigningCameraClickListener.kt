/*
 * Opens the camera to capture a photo into a private file when the camera permission is granted,
 * and requests that permission otherwise. The photo goes to temp.jpg under filesDir through a
 * FileProvider URI, which is stored on the activity as albumUri before the capture starts with
 * request code 1001.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.obtetec.gettaxi.pay.PayMpayPaperSigning
import java.io.File

class PaperSigningCameraClickListener(
    val activity: PayMpayPaperSigning
) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val permissionCheck = ContextCompat.checkSelfPermission(activity.app, Manifest.permission.CAMERA)
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                val dir = activity.filesDir.toString()
                // The same file name is used on every click, so each capture overwrites the last
                // one.
                val tempFile = File(dir, "temp.jpg")

                //開啟相機
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws and the catch below logs the error.
                activity.albumUri =
                    FileProvider.getUriForFile(
                        activity, activity.packageName +
                                ".fileprovider", tempFile
                    )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.albumUri)
                activity.startActivityForResult(intent, 1001)

            } else {
                // Request code 11. This click ends here, so the camera opens only on a later click
                // after the permission is granted.
                PermissionUtils.requestPermissions(
                    activity, arrayOf(Manifest.permission.CAMERA),
                    11
                )
                return
            }
        } catch (e: Exception) {
            e.toString()
            e.printStackTrace()
        }
    }
}
