package com.obtetec.gettaxi.rent.more

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.rent.temp.RentalBridgeParser
import org.json.JSONArray
import unnamed.FileUploadFragment
import unnamed.RentalSession

/**
 * The photos of a rental document page (driving licence, ID card): [fields] names, by upload type,
 * the bridge field that takes each photo's URL. Each URL that the page's upload dialog hands on is
 * kept under its type, whose button then reads "uploaded"; once every photo is there, submitting
 * puts them on the user's bridge, which sends the document for review, and goes back.
 */
class DocumentPhotos(private val page: BaseRentFragment, private val fields: Map<Int, String>) {
    /**
     * Maps each upload type to the last URL received for it. A second upload of the same type
     * replaces the earlier URL.
     */
    private val urls = mutableMapOf<Int, String>()

    /** Listens to the page's upload dialogs; [buttons] are the photo buttons' ids by upload type. */
    fun listen(view: View, buttons: Map<Int, Int>) {
        // Bound to the view lifecycle, so the listener goes away with the view and each
        // onViewCreated registers it again.
        page.childFragmentManager.setFragmentResultListener(FileUploadFragment.RESULT_KEY, page.viewLifecycleOwner) { _, result ->
            val type = result.getInt("type")
            urls[type] = result.getString("url")!!
            // A type with no entry in buttons throws here, so every type the dialogs send must be
            // listed.
            view.findViewById<TextView>(buttons.getValue(type)).setText(R.string.uploaded)
        }
    }

    fun submit() {
        // The URLs must cover exactly the types in fields. Until they do, or if an extra type was
        // received, a tap does nothing.
        if (urls.keys != fields.keys) return
        page.launchWithLoading {
            val operations = JSONArray()
            fields.forEach { (type, path) -> operations.put(RentalBridgeParser.buildPatchOperation(urls[type], path)) }
            if (RentalBridgeParser.patchBridge(RentalSession.getAccessToken(), operations)) {
                // If the patch fails, the page stays open and keeps its URLs for another try.
                page.findNavController().popBackStack()
            }
        }
    }
}
