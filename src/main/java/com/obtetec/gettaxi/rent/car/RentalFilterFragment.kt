package com.obtetec.gettaxi.rent.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import unnamed.BundleArgsContract
import unnamed.CarFilter
import unnamed.NavigationRouter

/**
 * The car search filter screen: opened with the current filter, it answers with the filter to
 * search with. Clearing drops the optional filter groups and keeps the period and the point.
 */
class RentalFilterFragment : BaseRentFragment() {

    private var filter: CarFilter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rental_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "filter" argument, or one that isn't a CarFilter, leaves filter null; then
        // clear does nothing and confirm answers null.
        filter = FilterArgsContract.fromBundle(arguments)
        view.findViewById<View>(R.id.btn_back).setOnClickListener { findNavController().navigateUp() }
        view.findViewById<View>(R.id.btn_clear).setOnClickListener {
            // copy keeps the period and the point; only the two optional groups are dropped.
            filter = filter?.copy(categoryFilter = null, rangeFilter = null)
            showCount(view)
        }
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener { finish(filter) }
        showCount(view)
    }

    /** Shows how many filter groups are set; 0 hides the count. */
    private fun showCount(view: View) {
        // Example: categoryFilter set and rangeFilter null gives 1.
        val count = filter?.run { listOfNotNull(categoryFilter, rangeFilter).count() } ?: 0
        val text = view.findViewById<TextView>(R.id.text_filter_count)
        text.text = count.toString()
        text.visibility = if (count == 0) View.GONE else View.VISIBLE
    }

    private fun finish(result: CarFilter?) {
        // The result is set before leaving, while this screen is still on the stack.
        NavigationRouter.setResult(this, FilterArgsContract.toBundle(result))
        findNavController().navigateUp()
    }

    /** The argument bundle and the result bundle both carry the filter under "filter". */
    object FilterArgsContract : BundleArgsContract<CarFilter?, CarFilter?>() {
        override fun toBundle(input: CarFilter?): Bundle = bundleOf("filter" to input)

        /**
         * as? gives null instead of throwing when the value has another type.
         */
        override fun fromBundle(bundle: Bundle?): CarFilter? = bundle?.getSerializable("filter") as? CarFilter
    }
}
