/*
 * A button that dims to 30 percent of its current alpha while a finger is down and restores that
 * alpha on release or cancel. The effect is on by default and can be turned off through the first
 * PressButton styleable attribute. The superclass still handles the touch itself.
 */
package com.obtetec.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import com.energyworldlmited.save.R

class PressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val pressEffectEnabled: Boolean
    private var originalAlpha: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PressButton, defStyleAttr, 0)
        pressEffectEnabled = typedArray.getBoolean(0, true)
        originalAlpha = super.getAlpha()
        typedArray.recycle()
    }

    override fun getAlpha(): Float {
        return super.getAlpha()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isClickable && isEnabled && pressEffectEnabled) {
            val action = event.action
            if (action == 0) {
                // Alpha is captured at ACTION_DOWN so changes made between presses are kept: 1.0
                // dims to 0.3, and 0.5 dims to 0.15.
                originalAlpha = alpha
                super.setAlpha(originalAlpha * 0.3f)
            } else if (action == 1 || action == 3) {
                super.setAlpha(originalAlpha)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
    }

}
