/*
 * Lets the user edit one date: the screen shows a title and the current date taken from its
 * arguments, and the date layout's click listener starts the picker. The chosen date comes back
 * through onActivityResult. There it is shown and written to DateViewModel.date, whose changes are
 * collected through launchRepeatResumed to enable or disable the store button. DatePickerContract
 * builds the argument bundle with the "title" and "text" keys that the fragment reads.
 */
package com.obtetec.gettaxi.rent.regular

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import kotlin.reflect.jvm.isAccessible
import androidx.lifecycle.ViewModel as BaseViewModel
import androidx.core.os.bundleOf
import unnamed.DateLayoutClickListener
import unnamed.DatePickerDialogFragment
import unnamed.BundleArgsContract
import unnamed.FragmentClickListener
import unnamed.RentalEditDateBinding
import unnamed.StateFlowDelegate as StateFlowProperty
import unnamed.StoreClickListener
import unnamed.flow
import unnamed.viewBinding

class RegularDatePickerFragment : BaseRentFragment() {
    lateinit var viewModelFactory: DatePickerDialogFragment
    val viewModel: DateViewModel by viewModels()
    val binding: RentalEditDateBinding by viewBinding(RentalEditDateBinding::class.java) { }
    /**
     * Reads the "title" argument as a string resource id and yields 0 when it is missing or not an
     * Int.
     */
    val titleResId: Int
        get() = requireArguments().getSerializable("title") as? Int ?: 0

    override val enabled: Boolean? = true

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(binding) {
            btnBack.setOnClickListener(FragmentClickListener(this@RegularDatePickerFragment, 1))
            layoutDate.setOnClickListener(DateLayoutClickListener(this@RegularDatePickerFragment))
            btnStore.setOnClickListener(StoreClickListener(this@RegularDatePickerFragment))
        }
        with(binding) {
            textTitle.text = "編輯" + getString(titleResId)
            textTitleSmall.text = getString(titleResId)
            // The same "text" argument is the baseline that the store-button check compares
            // against, so a date equal to the one passed in cannot be saved.
            textDate.text = requireArguments().getString("text") ?: ""
        }
        with(viewModel) {
            launchRepeatResumed {
                // The property reference is made accessible so that the flow extension can reach
                // the delegate behind date and observe its changes.
                val property = this@with::date
                property.isAccessible = true
                // Saving is only allowed for a non-blank date that differs from the one passed in
                property.flow.collect { date ->
                    binding.btnStore.isEnabled = date != null && date.isNotBlank() &&
                        date != (requireArguments().getString("text") ?: "")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        with(binding) {
            super.onActivityResult(requestCode, resultCode, data)
            // Only request code 0 with RESULT_OK is handled, and any other result leaves the text
            // and the view model unchanged.
            if (resultCode == Activity.RESULT_OK && requestCode == 0) {
                val date = data?.getStringExtra("key")
                textDate.setTextColor(requireContext().getColor(R.color.black))
                textDate.text = date
                // A missing "key" extra is stored as an empty string, which fails the isNotBlank
                // check and keeps the store button disabled.
                viewModel.date = date ?: ""
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?): View {
        return binding.root
    }

    object DatePickerContract : BundleArgsContract<Pair<Int, String>, Pair<Int, String>>() {
        override fun fromBundle(bundle: Bundle?): Pair<Int, String> {
            val pair = Pair(bundle?.getInt("title") ?: 0, bundle?.getString("edit_text") ?: "")
            return pair
        }

        /**
         * Writes the "title" and "text" keys that titleResId and the initial date text read.
         */
        override fun toBundle(input: Pair<Int, String>): Bundle {
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("title", input.first),
                Pair("text", input.second),
            )
            return bundleOf(*pairs)
        }

    }

    class DateViewModel : BaseViewModel() {
        /**
         * Starts as null, so the store button stays disabled until a date is picked.
         */
        var date: String? by StateFlowProperty<String?>(null)
    }

}
