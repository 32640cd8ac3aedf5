/*
 * Shows a dialog with an optional title, an optional message and a row or stack of buttons, all
 * held as observable properties that can be set before or after the dialog is shown. While the
 * fragment is resumed, one coroutine per property re-renders the matching part of the layout from
 * that property's flow. A button click goes through the overridable onButtonClick, which runs the
 * button's listener and then dismisses.
 */
package com.obtetec.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.databinding.DialogBinding
import java.io.Serializable
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.StateFlowDelegate
import unnamed.stateFlowOf
import unnamed.viewBinding

open class MyDialog: DialogFragment() {
    /**
     * The same binding instance is returned as the content view and updated by every collector
     * below.
     */
    val binding by viewBinding(DialogBinding::class.java, NoOpCallback)

    var title by StateFlowDelegate<String?>("")
    var msg by StateFlowDelegate<String?>("")
    var buttons by StateFlowDelegate(emptyList<MyDialogButton>())

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Each launch block restarts on every resume, so the views are rebuilt from the
        // properties' current flow values.
        launch {
            val property = ::title
            property.isAccessible = true
            stateFlowOf(property).collect {
                binding.title.text = it
                // A null, empty or whitespace-only title hides the view, so it takes no space.
                binding.title.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
        launch {
            val property = ::msg
            property.isAccessible = true
            stateFlowOf(property).collect {
                binding.msg.text = it
                binding.msg.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
        launch {
            combine(stateFlowOf(::title), stateFlowOf(::msg)) { title, msg ->
                !title.isNullOrBlank() || !msg.isNullOrBlank()
            }.collect {
            }
        }
        launch {
            val property = ::buttons
            property.isAccessible = true
            stateFlowOf(property).collect {
                // removeAllViews runs before the buttons are re-added, so a new emission or a
                // restart on resume does not duplicate them.
                binding.buttons.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                binding.buttons.removeAllViews()
                // For example, two buttons sit side by side and three are stacked vertically.
                binding.buttons.orientation = if (it.size <= 2) {
                    LinearLayout.HORIZONTAL
                } else {
                    LinearLayout.VERTICAL
                }
                // Views are interleaved as button, divider, button, and so on, so n buttons add
                // n-1 one-pixel dividers.
                it.forEachIndexed { i, it ->
                    if (i != 0) {
                        // divider between two buttons
                        View(binding.buttons.context).apply {
                            layoutParams = if (binding.buttons.orientation == LinearLayout.HORIZONTAL) {
                                LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                            } else {
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                            }
                            // The divider takes the backgroundColor of the button that follows it,
                            // so the first button's backgroundColor is never drawn.
                            setBackgroundColor(it.backgroundColor)
                            binding.buttons.addView(this)
                        }
                    }
                    Button(binding.buttons.context).apply {
                        layoutParams = if (binding.buttons.orientation == LinearLayout.HORIZONTAL) {
                            // Zero width with weight 1 splits the row evenly, so each of two
                            // buttons gets half.
                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                weight = 1f
                            }
                        } else {
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        setTextColor(it.color)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                        text = it.text
                        // The lambda captures this button's index and data, so each click reports
                        // its own position.
                        setOnClickListener { _ -> onButtonClick(this, i, it) }
                        this@MyDialog.binding.buttons.addView(this)
                    }
                }
            }
        }
    }

    object NoOpCallback: (DialogBinding) -> Unit {
        override fun invoke(it: DialogBinding) {}
    }

    interface ButtonListener {
        fun onClick(dialog: MyDialog)
    }

    /**
     * Subclasses can override this; an override that skips super neither calls the listener nor
     * dismisses.
     */
    open fun onButtonClick(view: View, index: Int, button: MyDialogButton) {
        button.listener?.onClick(this)
        // The listener runs before the dismiss, and any exception from dismiss is swallowed, so a
        // click never crashes after the listener has run.
        try {
            dismiss()
        } catch (e: Exception) {
            // ignored
        }
    }

    data class MyDialogButton(
        val text: String,
        val color: Int,
        val backgroundColor: Int,
        val listener: ButtonListener? = null,
    ): Serializable {
        /**
         * The divider color comes from the layout_stroke resource.
         */
        constructor(text: String, color: Int, onClick: ButtonListener?): this(
            text, color,
            TmcApplication.ContextProvider.getContext().getColor(R.color.layout_stroke),
            onClick
        )
        /**
         * Uses blue_rental as the text color and delegates to the constructor above, so the
         * divider color is also layout_stroke.
         */
        constructor(text: String, onClick: ButtonListener?): this(
            text,
            TmcApplication.ContextProvider.getContext().getColor(R.color.blue_rental),
            onClick
        )
    }

    /**
     * The block starts each time the fragment reaches RESUMED and is cancelled when it drops below
     * that state.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED, block)
        }
    }
}
