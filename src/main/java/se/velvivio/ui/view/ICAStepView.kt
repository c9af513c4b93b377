/*
 * Shows a step label and a title in an inflated constraint layout and hides either one when it has
 * no value. The init block sets a grid_9x minimum height and reads both values from the styled
 * attributes.
 */
package se.velvivio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.StepViewBinding2
import se.velvivio.R

class ICAStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: StepViewBinding2 =
        StepViewBinding2.inflate(LayoutInflater.from(context), this)

    var step: CharSequence?
        get() = binding.stepText.text
        set(value) {
            binding.stepText.text = value
            // Only null hides the view with GONE; an empty string keeps it visible. An absent
            // attribute makes getString return null, so the view starts hidden.
            binding.stepText.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    var text: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
            binding.titleText.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.grid_9x)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ICAStepView,
            defStyleAttr,
            0
        )
        try {
            step = typedArray.getString(0)
            text = typedArray.getString(1)
        } finally {
            typedArray.recycle()
        }
    }
}
