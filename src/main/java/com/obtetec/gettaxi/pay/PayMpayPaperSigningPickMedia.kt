/*
 * On the photo-picker path, the picked image is copied into a file, compressed, recorded in
 * cameraUri and uploaded.
 */
package com.obtetec.gettaxi.pay

import android.net.Uri
import id.zelory.compressor.Compressor
import java.io.File
import java.util.concurrent.Executors
import unnamed.FileUploadTask
import unnamed.CompressionSettings

// Compresses the picked image and uploads it.
internal suspend fun PayMpayPaperSigning.uploadPickedMedia(uri: Uri) {
    // The picked image is first copied to a readable path, then compressed; on completion its Uri
    // is stored and it is uploaded on a new single-thread executor.
    Compressor.compress(this, File(getRealPathFromUri(uri)), compressionPatch = CompressionSettings(1)).also { file ->
        cameraUri = Uri.fromFile(file)

        FileUploadTask(app, fileUploadTask).executeOnExecutor(
            Executors.newSingleThreadExecutor(),
            file
        )
    }
}
