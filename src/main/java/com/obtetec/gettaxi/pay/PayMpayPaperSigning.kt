/*
 * This screen lets the user supply an image taken with the camera, chosen from the album, or
 * picked through the photo picker, then uploads it. Camera and album results arrive in
 * onActivityResult under request codes 1001 and 1002, and photo-picker results go to the launcher
 * registered in pickMedia. Each path compresses the image, records its Uri in cameraUri and starts
 * a FileUploadTask on a new single-thread executor. Every FileUploadTask reports to the same
 * BillUploadCallback. onCreate binds the views and wires the buttons to listener classes, and it
 * must set app before any result handler reads it.
 */
package com.obtetec.gettaxi.pay

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.view.MtaxiButton
import id.zelory.compressor.Compressor
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import unnamed.BackButtonClickListener
import unnamed.BaseActivity2
import unnamed.BillUploadCallback
import unnamed.CompressionSettings
import unnamed.DialogHelper
import unnamed.FileUploadTask
import unnamed.ImageUtils
import unnamed.PaperSigningCallCsClickListener
import unnamed.PaperSigningCameraClickListener
import unnamed.PaperSigningPictureClickListener
import unnamed.PermissionHelper
import unnamed.StringCallback2

class PayMpayPaperSigning : BaseActivity2() {
    var uploadImage: ImageView? = null
    var step1Msg: TextView? = null
    var backButton: MtaxiButton? = null
    var cameraButton: MtaxiButton? = null
    var pictureButton: MtaxiButton? = null
    var callCsButton: MtaxiButton? = null
    var scrollView: ScrollView? = null
    var step2Layout: LinearLayout? = null
    var cameraUri: Uri? = null
    var albumUri: Uri? = null
    /**
     * The camera, album and picker upload paths all pass this callback to FileUploadTask, so each
     * of them reports its outcome to BillUploadCallback.
     */
    val fileUploadTask: StringCallback2 = BillUploadCallback(this)
    /**
     * Registering in a property initializer runs while the activity is being constructed, before
     * it reaches STARTED, which registerForActivityResult requires.
     */
    val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), PickMediaCallback(this))
    /**
     * Request code 1001 handles a camera result and 1002 an album result; a cancel on either shows
     * an OK dialog, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // photo taken with the camera
            1001 -> if (resultCode == RESULT_OK) {
                try {
                    cameraUri = albumUri
                    // The camera upload only runs when CAMERA permission is granted; otherwise the
                    // result is dropped without any message.
                    if (PermissionHelper.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The cached camera image is compressed synchronously here, on the thread
                        // that delivers the activity result.
                        val file = ImageUtils.compressCachedImage(this)
                        run {
                            (FileUploadTask(app, fileUploadTask)).executeOnExecutor(
                                Executors.newSingleThreadExecutor(), *arrayOf(file))
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                    e.printStackTrace()
                }
            } else if (resultCode == RESULT_CANCELED) {
                // On a cancelled camera capture, the dialog uses the note title and the
                // mpay_cancel_camera text, both read through app.
                DialogHelper.showOkDialog(this,
                    app.getString(R.string.note),
                    app.getString(R.string.mpay_cancel_camera))
            }
            // picture chosen from the album
            1002 -> if (resultCode == RESULT_OK) {
                try {
                    // An OK album result is expected to carry the chosen image's Uri in
                    // intent.data; the !! throws if it is null, and the catch below handles that.
                    albumUri = intent!!.data
                    // Compressor.compress is a suspend function, so it runs in a coroutine tied to
                    // the activity's lifecycle.
                    lifecycleScope.launch {
                        // The album path compresses with CompressionSettings(0), while the
                        // photo-picker path uses CompressionSettings(1).
                        val compressedImg = Compressor.compress(
                            this@PayMpayPaperSigning,
                            ImageUtils.geFileFromAlbum(this@PayMpayPaperSigning, intent!!),
                            compressionPatch = CompressionSettings(0)
                        )
                            // After compression, cameraUri points at the compressed file rather
                            // than at the album's Uri.
                            cameraUri = Uri.fromFile(compressedImg)
                            (FileUploadTask(app, fileUploadTask)).executeOnExecutor(
                                Executors.newSingleThreadExecutor(),
                                compressedImg
                            )
                    }
                } catch (e: Exception) {
                    e.toString()
                    e.printStackTrace()
                }
            } else if (resultCode == RESULT_CANCELED) {
                // On a cancelled album pick, the dialog uses the note title and the
                // mpay_cancel_album text.
                DialogHelper.showOkDialog(this,
                    app.getString(R.string.note),
                    app.getString(R.string.mpay_cancel_album))
            }
        }
    }

    /**
     * A picture chosen through the photo picker is compressed and uploaded; the work is cancelled
     * with the activity's lifecycle.
     */
    fun onMediaPicked(uri: Uri) {
        lifecycleScope.launch {
            uploadPickedMedia(uri)
        }
    }

    /**
     * The picked picture copied into the cache, as a path the compressor can read.
     */
    fun getRealPathFromUri(uri: Uri): String = ImageUtils.getFileFromUri(this, uri).absolutePath

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_mpay_paper_signing)
        // Storage permission is only checked below Android 13 (TIRAMISU); when it is missing, the
        // permission is requested and finish() is called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!hasStoragePermission()) {
                requestStoragePermission()
                finish()
            }
        }
        // app is assigned here, and the result handlers and upload tasks read it.
        app = this.applicationContext as TaxiApp
        // Each view is cast with as, so a layout whose view has a different type throws
        // ClassCastException here.
        backButton = findViewById<View>(R.id.btn_back) as MtaxiButton
        uploadImage = findViewById<View>(R.id.img_upload_image) as ImageView
        step1Msg = findViewById<View>(R.id.text_step1_msg) as TextView
        cameraButton = findViewById<View>(R.id.btn_upload_camera) as MtaxiButton
        pictureButton = findViewById<View>(R.id.btn_upload_picture) as MtaxiButton
        callCsButton = findViewById<View>(R.id.btn_call_cs) as MtaxiButton
        scrollView = findViewById<View>(R.id.scroll) as ScrollView
        step2Layout = findViewById<View>(R.id.view_step2) as LinearLayout
        // Each button hands its click to its own listener class, built with this activity.
        backButton!!.setOnClickListener(BackButtonClickListener(this))

        cameraButton!!.setOnClickListener(PaperSigningCameraClickListener(this))

        pictureButton!!.setOnClickListener(PaperSigningPictureClickListener(this))

        callCsButton!!.setOnClickListener(PaperSigningCallCsClickListener(this))
    }

    companion object {
        const val MODE = 0
    }
}
