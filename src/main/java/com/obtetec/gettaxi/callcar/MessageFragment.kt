/*
 * Shows a message screen whose button label, main text and optional confirmation text come from
 * the fragment arguments, which must be set before onCreateView runs or it throws. The back, link
 * and complete buttons each get their own click listener, holding either the activity or this
 * fragment. The link button is hidden when the host is CallCarActivity. A caller may register an
 * OnConfirmListener; after recreation from saved state without one, a runnable is posted to the
 * root view.
 */
package com.obtetec.gettaxi.callcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.BackClickListener
import unnamed.BaseTaxiFragment
import unnamed.CompleteClickListener
import unnamed.FragmentCancelTermBinding
import unnamed.MessageRunnable
import unnamed.UrlClickListener
import unnamed.ViewUtils

class MessageFragment : BaseTaxiFragment() {

    interface OnConfirmListener {
        fun onConfirm()
    }

    lateinit var binding: FragmentCancelTermBinding

    @JvmField
    var listener: OnConfirmListener? = null

    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCancelTermBinding.inflate(inflater)
        binding.btnBack.setOnClickListener(BackClickListener(requireActivity()))
        binding.btnUrl.setOnClickListener(UrlClickListener(this))
        binding.btnComplete.setOnClickListener(CompleteClickListener(this))
        val arguments = arguments!!
        binding.btnComplete.text = arguments.getString("buttonText")
        ViewUtils.setupButton(binding.btnComplete)
        binding.textMsg.text = arguments.getString("msg")
        val confirmMsg = arguments.getString("confirmMsg")
        // A null or empty confirmMsg hides the confirmation text with GONE, so it takes no layout
        // space.
        if (confirmMsg != null && confirmMsg.isNotEmpty()) {
            binding.textConfirmMsg.text = confirmMsg
            binding.textConfirmMsg.visibility = View.VISIBLE
        } else {
            binding.textConfirmMsg.visibility = View.GONE
        }
        val activity = getActivity()
        if (activity is CallCarActivity) {
            binding.btnUrl.visibility = View.GONE
            // With the link button gone, the complete button's left margin is reset to zero.
            val layoutParams = binding.btnComplete.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 0
        } else binding.btnUrl.visibility = View.VISIBLE
        // Recreated from saved state without a listener
        if (savedInstanceState != null && listener == null) {
            binding.root.post(MessageRunnable(this))
        }
        return binding.root
    }
}
