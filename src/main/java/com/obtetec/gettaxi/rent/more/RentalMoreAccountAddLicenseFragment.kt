package com.obtetec.gettaxi.rent.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.rent.temp.RentalBridgeParser
import org.json.JSONArray
import unnamed.AddLicenseClickListener
import unnamed.FileUploadFragment
import unnamed.RentalSession

/**
 * 駕照上傳: the licence photo is taken and uploaded in the upload dialog; submitting puts its URL
 * on the user's driving licence in the bridge, which sends it for review, and goes back.
 */
class RentalMoreAccountAddLicenseFragment : BaseRentFragment() {
    /** The uploaded photo's URL, null until an upload succeeds. */
    var photoUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rental_more_account_add_license, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val photo = view.findViewById<TextView>(R.id.btn_add_license)
        childFragmentManager.setFragmentResultListener(FileUploadFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            photoUrl = result.getString("url")
            photo.setText(R.string.uploaded)
        }
        photo.setOnClickListener(AddLicenseClickListener(this))
        view.findViewById<View>(R.id.btn_submit).setOnClickListener(RentalMoreAccountAddLicenseClickListener(this))
    }

    fun submit() {
        val url = photoUrl ?: return
        launchWithLoading {
            val operations = JSONArray().put(RentalBridgeParser.buildPatchOperation(url, "/DrivingLicense/DrivingLicenseFrontPhotoUrl"))
            if (RentalBridgeParser.patchBridge(RentalSession.getAccessToken(), operations)) {
                findNavController().popBackStack()
            }
        }
    }
}
