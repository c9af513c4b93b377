/*
 * Shows a horizontal row with a left icon and a labeled text field, built from an inflated layout
 * whose input layout carries the hint, error and helper text. Properties forward to the input
 * layout or the edit text. Init applies padding and a minimum height, then reads the styled
 * attributes, with icaSelectableLabelTextViewStyle as the default theme style, into those
 * properties. Click listeners go to the edit text, and only this view's own state is saved.
 */
package se.velvivio.ui.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.SelectableLabelTextViewBinding
import se.velvivio.R
import se.velvivio.ui.setTextWithoutHintAnimation
import se.velvivio.ui.util.FontHelper

class ICASelectableLabelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.icaSelectableLabelTextViewStyle,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: SelectableLabelTextViewBinding =
        SelectableLabelTextViewBinding.inflate(LayoutInflater.from(context), this)

    var hintAnimationEnabled: Boolean = true
        set(value) {
            field = value
            // The default true is stored without calling the setter, so the input layout keeps its
            // own setting until this is assigned.
            binding.textInputLayout.isHintAnimationEnabled = value
        }

    var iconLeft: Drawable? = null
        set(value) {
            field = value
            // INVISIBLE keeps the icon's space, so the field stays aligned. On null, the previous
            // drawable stays on the view but is hidden.
            binding.iconImageView.visibility = if (value == null) View.INVISIBLE else View.VISIBLE
            field?.let { binding.iconImageView.setImageDrawable(it) }
        }

    var iconRight: Drawable? = null
        set(value) {
            field = value
            // Places the drawable at the right end of the field at its intrinsic size; null
            // removes it.
            binding.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, value, null)
        }

    var textBold: Boolean = false
        set(value) {
            field = value
            // The FontHelper font and the Typeface style are passed together to setTypeface.
            val fontStyle = if (value) FontHelper.FontStyle.BOLD else FontHelper.FontStyle.NORMAL
            val textStyle = if (value) Typeface.BOLD else Typeface.NORMAL
            binding.editText.setTypeface(
                FontHelper.getTypeface(context, fontStyle),
                textStyle
            )
        }

    var hint: CharSequence?
        get() = binding.textInputLayout.hint
        set(value) {
            binding.textInputLayout.hint = value
        }

    var text: CharSequence?
        get() = binding.editText.text
        set(value) {
            binding.editText.setText(value)
        }

    init {
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.grid_2x)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.grid_1x)
        // Only the start and top are padded; right and bottom stay 0.
        setPadding(horizontalPadding, verticalPadding, 0, 0)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.grid_9x)
        orientation = HORIZONTAL

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ICASelectableLabelTextView,
            defStyleAttr,
            defStyleRes
        )
        try {
            hint = typedArray.getString(0)
            text = typedArray.getString(4)

            iconLeft = typedArray.getDrawable(1)
            iconRight = typedArray.getDrawable(2)
            if (typedArray.hasValue(3)) {
                binding.iconImageView.imageTintList =
                    typedArray.getColorStateList(3)
            }

            // In the layout editor the bold setting is skipped, so the field keeps its default
            // typeface there.
            if (!isInEditMode) {
                textBold = typedArray.getBoolean(5, false)
            }
        } finally {
            typedArray.recycle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes to the edit text, not to this layout, so taps on the field reach it;
        // null clears it there.
        binding.editText.setOnClickListener(l)
    }

    // Child views keep no state of their own
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // As a result, the framework does not restore the edit text's content, and several rows
        // with the same child ids cannot overwrite each other's saved state.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    fun setTextNoAnimation(text: CharSequence?) {
        // Unlike the text setter, which calls setText directly, this goes through
        // setTextWithoutHintAnimation.
        binding.editText.setTextWithoutHintAnimation(text)
    }

    var error: CharSequence?
        get() = binding.textInputLayout.error
        set(value) {
            binding.textInputLayout.error = value
        }

    var helperText: CharSequence?
        get() = binding.textInputLayout.helperText
        set(value) {
            binding.textInputLayout.helperText = value
        }
}
