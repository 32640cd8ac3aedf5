/*
 * Screen where the rider sets an origin and a destination before calling or booking a taxi.
 * Addresses are kept in a list where slot 0 is the origin and slot 1 is the destination; either
 * slot can be null. onCreate fills the list from the intent extras, or from app.savedBundle when
 * there are none, and starts a fetch whose callback stores the result in app.addressDrafts.
 * editAddress opens AutocompleteAddress for one slot. onActivityResult writes the chosen address
 * into slot editingIndex and updates the matching text field.
 */
package com.obtetec.gettaxi.callcar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.AddressLookupTask
import com.obtetec.gettaxi.view.MtaxiButton
import java.util.concurrent.Executors
import unnamed.AppSession
import unnamed.CancelBookingClickListener
import unnamed.CancelClickListener
import unnamed.ClickActionListener
import unnamed.ConditionInfo
import unnamed.ConfirmClickListener
import unnamed.DestinationClickListener
import unnamed.DialogHelper
import unnamed.DismissClickListener
import unnamed.OriginLookupCallback
import unnamed.PayDiscountFetchTask
import unnamed.ResultCallback5
import unnamed.TaggedClickListener

class WebCallCarActivity : AppSession() {
    companion object {
        /**
         * Sent with startActivityForResult in editAddress; onActivityResult only applies results
         * that come back with this same code.
         */
        const val ADDRESS_REQUEST_CODE = 0
    }

    @JvmField var originEdit: EditText? = null
    @JvmField var destinationEdit: EditText? = null
    @JvmField var backButton: MtaxiButton? = null
    @JvmField var callTaxiButton: LinearLayout? = null
    @JvmField var callPrepayTaxiButton: LinearLayout? = null
    @JvmField var bookingWithin30Button: LinearLayout? = null
    @JvmField var bookingAfter30Button: LinearLayout? = null

    /**
     * Slot 0 holds the origin and slot 1 the destination. A null in slot 0 lets the destination
     * still sit at slot 1.
     */
    @JvmField var addresses: ArrayList<Address?>? = null
    /**
     * onActivityResult writes into this slot. editAddress does not set it, so it must already name
     * the edited slot when the result comes back.
     */
    @JvmField var editingIndex = 0

    /**
     * Closes the progress dialog shown in onCreate and hands the fetched list to
     * app.addressDrafts.
     */
    @JvmField val addressResultCallback = object : ResultCallback5<ArrayList<ConditionInfo>> {
        override fun onResult(result: ArrayList<ConditionInfo>) {
            DialogHelper.dismissProgressDialog()
            app.addressDrafts = result
        }
    }

    fun editAddress(index: Int) {
        if (addresses == null) {
            addresses = ArrayList()
        }
        // An index at or past the list size opens nothing. For example, index 1 with only an
        // origin loaded is ignored.
        if (index < addresses!!.size) {
            hideKeyboard()
            val intent = Intent(this, AutocompleteAddress::class.java)
            val bundle = Bundle()
            // The current address may be null. target carries the slot index to the autocomplete
            // screen.
            bundle.putSerializable("address", addresses!![index])
            bundle.putInt("target", index)
            bundle.putString("title", app.getString(R.string.address_edit_title))

            intent.putExtras(bundle)
            startActivityForResult(intent, ADDRESS_REQUEST_CODE)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit, or a result without data, leaves the slot and the fields unchanged.
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.getSerializableExtra("address") as Address?
            val index = editingIndex
            // This replaces the slot rather than inserting into it, so editingIndex must be below
            // the list size or this throws.
            addresses!![index] = result
            if (index == 0) {
                // A null origin result throws at result!!. A null destination result only clears
                // the field.
                originEdit!!.setText(result!!.display)
            } else {
                destinationEdit!!.setText(if (result != null) result.display else "")
            }
            hideKeyboard()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_call_car)
        backButton = findViewById(R.id.btn_back)
        originEdit = findViewById(R.id.edit_origin)
        destinationEdit = findViewById(R.id.edit_destination)
        callTaxiButton = findViewById(R.id.btn_call_taxi)
        callPrepayTaxiButton = findViewById(R.id.btn_call_prepay_taxi)
        bookingWithin30Button = findViewById(R.id.btn_booking_within_30)
        bookingAfter30Button = findViewById(R.id.btn_booking_after_30)

        backButton!!.setOnClickListener(TaggedClickListener(this, 2))
        callTaxiButton!!.setOnClickListener(ClickActionListener(this, 1))
        callPrepayTaxiButton!!.setOnClickListener(CancelBookingClickListener(this, 1))
        bookingWithin30Button!!.setOnClickListener(ConfirmClickListener(this, 1))
        bookingAfter30Button!!.setOnClickListener(DismissClickListener(this, 1))

        originEdit!!.setOnClickListener(CancelClickListener(this, 1))
        destinationEdit!!.setOnClickListener(DestinationClickListener(this))

        // The progress dialog stays up until addressResultCallback dismisses it.
        DialogHelper.showProgressDialog(this, getString(R.string.waiting))
        val task = PayDiscountFetchTask(app, addressResultCallback)
        task.executeOnExecutor(Executors.newSingleThreadExecutor())
        val intent = intent
        // Intent extras take priority. app.savedBundle is used only when the screen was launched
        // without extras.
        var bundle = intent.extras
        if (bundle == null) {
            bundle = app.savedBundle
        }
        if (bundle != null) {
            addresses = ArrayList()
            var address: Address? = bundle.getSerializable("origin_address") as Address?
            if (address != null) {
                addresses!!.add(0, address)

                originEdit!!.setText(address.display)

                // The origin's location is sent to AddressLookupTask, which uses the app's map API
                // setting, with OriginLookupCallback as the receiver.
                val guessTask = AddressLookupTask(app, OriginLookupCallback(this), app.networkState.mapApi)

                guessTask.executeOnExecutor(Executors.newSingleThreadExecutor(), addresses!![0]!!.location)
            }
            address = bundle.getSerializable("destination_address") as Address?
            if (address != null) {
                // When the origin was absent, slot 0 is filled with null so the destination lands
                // in slot 1.
                if (addresses!!.isEmpty()) {
                    addresses!!.add(null)
                }
                // With an origin present, the list [origin] becomes [origin, dest]. Without an
                // origin, [null] becomes [null, dest].
                addresses!!.add(1, address)
                destinationEdit!!.setText(address.display)
            }

            bundle.remove("origin_address")
            bundle.remove("destination_address")

            address = bundle.getSerializable("origin_address_only") as Address?
            if (address != null) {
                // Inserting at 0 shifts any existing entries. If origin_address was also given,
                // the list becomes [originOnly, origin, …]. The field is dimmed and disabled so it
                // cannot be tapped.
                addresses!!.add(0, address)
                originEdit!!.setAlpha(0.5f)
                originEdit!!.setEnabled(false)
                originEdit!!.setText(address.display)
            }
            address = bundle.getSerializable("destination_address_only") as Address?
            if (address != null) {
                // If the list is already [origin, dest], add(1) gives [origin, destOnly, dest].
                // The field is dimmed and disabled like the origin above.
                if (addresses!!.isEmpty()) {
                    addresses!!.add(null)
                }
                addresses!!.add(1, address)
                destinationEdit!!.setAlpha(0.5f)
                destinationEdit!!.setEnabled(false)
                destinationEdit!!.setText(address.display)
            }
        }

        // Clearing savedBundle after use keeps a later launch without extras from loading the same
        // addresses again.
        if (app.savedBundle != null) {
            app.savedBundle = null
        }
    }
}
