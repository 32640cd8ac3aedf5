/*
 * Lets the user edit one text value and hand it back to the caller. The caller passes a title
 * resource id and initial text through ArgsContract.toBundle. The fragment shows the title and
 * seeds the edit field. While resumed, it watches the view model's text state to enable the store
 * button. Storing posts a result bundle, which ArgsContract.fromBundle decodes, and then closes
 * the screen.
 */
package com.obtetec.gettaxi.rent.regular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.obtetec.gettaxi.BaseRentFragment
import kotlin.reflect.jvm.isAccessible
import unnamed.BundleArgsContract
import unnamed.EditTextWatcher
import unnamed.FragmentRentalRegularEditTextBinding
import unnamed.StateFlowDelegate as MutableState
import unnamed.NavigationRouter
import unnamed.flow
import unnamed.viewBinding

class RegularEditTextFragment : BaseRentFragment() {
    override val enabled: Boolean? = true
    private val binding by viewBinding(FragmentRentalRegularEditTextBinding::class.java) {}
    val viewModel: TextViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            backButton.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            editText.addTextChangedListener(EditTextWatcher(this@RegularEditTextFragment))
            // The text!! assertion depends on the button being enabled only while the collected
            // text is non-null and non-blank.
            storeButton.setOnClickListener {
                NavigationRouter.setResult(this@RegularEditTextFragment, Bundle().apply {
                    putSerializable("title", titleResId)
                    putString(
                        "edit_text",
                        viewModel.text!!
                    )
                })
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            titleText.setText("編輯${getString(titleResId)}")
            subtitleText.setText(getString(titleResId))
            // A missing "text" argument falls back to "", the same fallback the enable check
            // compares against, so unchanged text keeps the button disabled.
            editText.setText(requireArguments().getString("text") ?: "")
        }

        with(viewModel) {
            // isAccessible is set on the property reference before .flow reads it.
            launchRepeatResumed {
                ::text.apply { isAccessible = true }.flow.collect {
                    // Saving is allowed only for non-blank text that differs from the original
                    binding.storeButton.isEnabled = (it?.isNotBlank() == true &&
                            it != (requireArguments().getString("text") ?: ""))
                }
            }
        }
    }

    /**
     * The Int put by toBundle is read back as a Serializable; a missing or non-Int value gives 0.
     */
    private val titleResId: Int get() = requireArguments().getSerializable("title") as? Int ?: 0

    class TextViewModel : ViewModel() {
        /**
         * Starts as null, so the store button's enabled state stays false until a non-blank value
         * is collected.
         */
        var text: String? by MutableState(null)
    }

    /**
     * Both directions use a (title resource id, text) pair.
     */
    object ArgsContract: BundleArgsContract<Pair<Int, String>, Pair<Int, String>>() {
        override fun toBundle(input: Pair<Int, String>): Bundle = bundleOf(
            "title" to input.first,
            "text" to input.second
        )

        /**
         * Reads "edit_text", the key the store button writes, not the "text" key that toBundle sets,
         * so a result bundle decodes to the edited string; a missing bundle gives 0 and "".
         */
        override fun fromBundle(bundle: Bundle?): Pair<Int, String> = (bundle?.getInt("title") ?: 0) to (bundle?.getString("edit_text") ?: "")
    }
}
