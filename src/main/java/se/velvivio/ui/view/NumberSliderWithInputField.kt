/*
 * A labelled view in which a seek bar and a text field edit one bounded integer and stay in step
 * with each other. Every write to currentValue goes through updateFromValue, which redraws both
 * views with their listeners detached, so programmatic updates do not echo back. Seek bar progress
 * p stands for limits.lower + p * interval. The text field shows valueToText output, except while
 * it has focus, when it shows the plain number. Both the end of a drag and each text edit store
 * the new value and report it through onValueChanged.
 */
package se.velvivio.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import se.velvivio.R
import app.common.AmountLimitFilter
import app.databinding.SliderWithInputFieldBinding
import app.extensions.moveCursorToEnd
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

@Suppress("unused")
class NumberSliderWithInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        SliderWithInputFieldBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stored as given, without clamping. Only the seek bar position is clamped, and null shows an
     * empty field with the bar at the lower limit.
     */
    var currentValue: Int? = null
        set(value) {
            field = value
            updateFromValue(value)
        }

    /**
     * Called only by user actions (the end of a drag or a text edit), not when currentValue is set
     * from code.
     */
    var onValueChanged: ((Int?) -> Unit)? = null

    /**
     * Setting this rebuilds the input filter from the upper bound and pulls an out-of-range
     * current value to the nearest bound. It also shrinks interval so it is no larger than the new
     * upper bound.
     */
    var limits: Range<Int> = Range(0, 100)
        set(value) {
            field = value
            binding.inputField.filters = arrayOf(AmountLimitFilter(value.upper))

            currentValue?.let {
                if (it > value.upper) currentValue = value.upper
                if (it < value.lower) currentValue = value.lower
            }

            if (interval > value.upper) interval = value.upper
            updateFromValue(currentValue)
        }

    var interval: Int = 1
        set(value) {
            // Kept between 1 and limits.upper, so it never divides by zero. If limits.upper is
            // below 1, the result is still 1.
            field = max(1, min(value, limits.upper))
            updateFromValue(currentValue)
        }

    var label: CharSequence?
        get() = binding.label.text
        set(value) {
            binding.label.text = value
        }

    /**
     * These two functions convert between the value and the field text, and they can be replaced
     * for custom formats.
     */
    var valueToText: (Int?) -> String = IntToStringFormatter
    var textToValue: (String?) -> Int? = StringToIntParser

    private val seekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            private var selectedValue = 0

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This only previews the value in the text field. For example, with lower = 10 and
                // interval = 5, progress 3 shows 25.
                selectedValue = progress * interval + limits.lower
                binding.inputField.setText(valueToText(selectedValue))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.inputField.clearFocus()
            }

            // The value is stored and reported only once the drag ends, so moving the bar does not
            // call onValueChanged on every step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                selectedValue = seekBar.progress * interval + limits.lower
                currentValue = selectedValue
                onValueChanged?.invoke(currentValue)
            }
        }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Text that does not parse gives null, which clears currentValue and is reported as
            // null.
            val number = textToValue(s.toString())
            currentValue = number
            onValueChanged?.invoke(number)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    init {
        // The attributes are read in order: label, value, interval and then limits. Because limits
        // comes last, its setter clamps the value and interval that were read before it. The
        // numbers passed in are styleable indices, each with a default.
        context.obtainStyledAttributes(attrs, R.styleable.NumberSliderWithInputField, defStyleAttr, 0)
            .run {
                try {
                    label = getString(2)
                    currentValue = getInt(0, 0)
                    interval = getInt(1, 1)
                    limits = Range(
                        getInt(4, 0),
                        getInt(3, 100)
                    )
                } finally {
                    recycle()
                }
            }

        binding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener)
        binding.inputField.addTextChangedListener(textWatcher)
        binding.inputField.setOnFocusChangeListener(::handleFocusChange)
    }

    /**
     * On focus gain, the plain number replaces the formatted text without going through the
     * watcher, so the stored value is not parsed again. On focus loss, the formatted text is shown
     * again.
     */
    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (view as? TextInputEditText)?.let { editText ->
                binding.inputField.removeTextChangedListener(textWatcher)
                editText.setText(currentValue?.toString().orEmpty())
                binding.inputField.addTextChangedListener(textWatcher)
                editText.moveCursorToEnd()
            }
        } else {
            (view as? TextInputEditText)?.let { editText ->
                editText.setText(valueToText(currentValue))
                editText.moveCursorToEnd()
            }
        }
    }

    private fun updateFromValue(value: Int?) {
        // A null value is drawn as the lower limit. For example, with limits 10..95 and interval
        // 10, the value 37 gives progress 2 (integer division of 27 by 10), and the bar max is 8.
        val correctedValue = value?.coerceIn(limits.lower, limits.upper) ?: limits.lower
        val progress = (correctedValue - limits.lower) / interval
        // While the field has focus it keeps the plain number, so the formatting does not get in
        // the way of typing.
        val inputText = when {
            value == null -> ""
            binding.inputField.hasFocus() -> value.toString()
            else -> valueToText(value)
        }

        // Listeners are detached while the views are updated programmatically
        binding.seekBar.setOnSeekBarChangeListener(null)
        binding.seekBar.max = floor((limits.upper - limits.lower) / interval.toDouble()).toInt()
        binding.seekBar.progress = progress
        binding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener)

        binding.inputField.removeTextChangedListener(textWatcher)
        binding.inputField.setText(inputText)
        binding.inputField.moveCursorToEnd()
        binding.inputField.addTextChangedListener(textWatcher)
    }

}
