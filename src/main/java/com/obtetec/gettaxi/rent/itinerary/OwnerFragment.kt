package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** The order screen's owner tab, which its title marks as not given: an empty page. */
class OwnerFragment : Fragment() {
    /**
     * A bare View in the inflater's context; nothing is inflated or bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context)
}
