package com.obtetec.gettaxi.rent.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import unnamed.FileUploadFragment

/**
 * 身分證上傳: the ID card's front and back photos are each taken and uploaded in the upload
 * dialog; submitting puts both URLs on the user's ID card in the bridge, which sends it for
 * review, and goes back.
 */
class RentalMoreAccountAddIdCardFragment : BaseRentFragment() {
    /**
     * Both sides must be uploaded before submit sends anything. Each side goes to its own bridge
     * path.
     */
    private val photos = DocumentPhotos(this,
        mapOf(FRONT to "/IdCard/IdCardFrontPhotoUrl", BACK to "/IdCard/IdCardBackPhotoUrl"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rental_more_account_add_id_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttons = mapOf(FRONT to R.id.btn_id_card_front, BACK to R.id.btn_id_card_back)
        photos.listen(view, buttons)
        // Each button opens the upload dialog with its own side's type. That type picks which URL
        // and which button the result updates.
        buttons.forEach { (type, button) ->
            view.findViewById<View>(button).setOnClickListener { FileUploadFragment(type).show(this, 0) }
        }
        view.findViewById<View>(R.id.btn_submit).setOnClickListener(RentalMoreAccountAddIdCardClickListener(this))
    }

    fun submit() = photos.submit()

    /**
     * These values key both the field map and the button map, and come back in the dialog's result
     * as "type".
     */
    companion object {
        /** The upload types of the card's two sides. */
        const val FRONT = 1
        const val BACK = 2
    }
}
