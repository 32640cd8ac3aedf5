package unnamed

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.rent.temp.ImageHttpClient
import java.io.File
import kotlinx.coroutines.launch

/**
 * The upload dialog of a rental document page: shown over the page, it takes a photo with the
 * camera into [targetFile], uploads it to the image server as the document [type] and hands the
 * image's URL and its type to the page as the fragment result [RESULT_KEY] ("url", "type"). With a width and height set
 * the photo is scaled to them before the upload.
 */
class FileUploadFragment() : DialogFragment() {
    val type: Int get() = requireArguments().getInt("type")
    var width = 0
    var height = 0
    private var source = 0
    lateinit var targetFile: File

    constructor(type: Int) : this() {
        arguments = bundleOf("type" to type)
    }

    private val camera = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        DownloadResultListener(this).onResult(it)
    }

    fun show(owner: Fragment, source: Int) {
        this.source = source
        show(owner.childFragmentManager, RESULT_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        targetFile = File(context.filesDir, "upload_$type.jpg")
        if (savedInstanceState == null) {
            camera.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", targetFile))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.uploading).create()

    fun currentSource(): File = targetFile

    fun toUri(file: File): Uri = Uri.fromFile(file)

    /** Scales the photo at uri to width by height into the target file, then uploads that. */
    fun startUpload(uri: Uri) {
        val photo = requireContext().contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        targetFile.outputStream().use {
            Bitmap.createScaledBitmap(photo, width, height, true).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        uploadFile(targetFile.absolutePath)
    }

    /** A failed upload gives the page no result; the dialog closes either way. */
    fun uploadFile(path: String) {
        lifecycleScope.launch {
            val url = ImageHttpClient.uploadImg(IMAGE_URL, path, type.toString(), source.toString(), RentalSession.getAccessToken())
            if (url != null) {
                parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf("url" to url, "type" to type))
            }
            dismiss()
        }
    }

    companion object {
        const val RESULT_KEY = "file_upload"
        const val IMAGE_URL = "https://image.rental-service.example/api/v1/"
    }
}
