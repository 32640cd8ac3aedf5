package com.obtetec.gettaxi.rent.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import unnamed.AddLicenseClickListener

/**
 * 駕照上傳: the licence photo is taken and uploaded in the upload dialog (type 4, as
 * AddLicenseClickListener opens it); submitting puts its URL on the user's driving licence in the
 * bridge, which sends it for review, and goes back.
 */
class RentalMoreAccountAddLicenseFragment : BaseRentFragment() {
    /**
     * Only the front photo, type 4, is needed, so submit waits for this single upload.
     */
    private val photos = DocumentPhotos(this, mapOf(4 to "/DrivingLicense/DrivingLicenseFrontPhotoUrl"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rental_more_account_add_license, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 4 here must equal the type AddLicenseClickListener opens the dialog with, or the
        // result's button lookup throws.
        photos.listen(view, mapOf(4 to R.id.btn_add_license))
        view.findViewById<View>(R.id.btn_add_license).setOnClickListener(AddLicenseClickListener(this))
        view.findViewById<View>(R.id.btn_submit).setOnClickListener(RentalMoreAccountAddLicenseClickListener(this))
    }

    fun submit() = photos.submit()
}
