/*
 * Labelled text input made of an edit text, a title label, a detail line and an icon. setTitle
 * always sets the hint and writes the label only while the field is empty, setValue copies that
 * hint into the label once there is text, and focus changes mark the label selected. setSubTitle
 * and setErrorMessage share the detail line, so the last call sets its text and colour.
 */
package app.ui.models

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.SectionSwishFlatBinding
import app.extensions.isEmptyText
import app.extensions.moveCursorToEnd
import se.velvivio.R
import se.velvivio.ui.addAfterTextChangedListener
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.setOnDebouncedClickListener

class TextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SectionSwishFlatBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the watcher from setTextChangeListener so it can be removed before another is added.
     */
    private var textWatcher : TextWatcher? = null

    init {
        binding.editText.setOnFocusChangeListener { view, isFocused ->
            onFocusChanged(view, isFocused)
        }
    }

    fun setClickable(isClickable: Boolean?) {
        // Only an explicit false changes anything: it strips the compound drawables and the
        // background; true or null leave the field as is.
        if (isClickable == false) {
            binding.editText.setCompoundDrawables(null, null, null, null)
            binding.editText.background = null
        }
    }

    fun setEnabled(isEnabled: Boolean?) {
        // Null leaves focus and click state untouched; a value applies to both label and edit
        // text.
        isEnabled?.let {
            binding.titleText.isFocusable = it
            binding.editText.isFocusable = it
            binding.editText.isClickable = it
            binding.titleText.isClickable = it
        }
    }

    fun setErrorMessage(message: String?) {
        if (message == null) {
            binding.detailText.setGone()
        } else {
            binding.detailText.setTextColor(ContextCompat.getColor(context, R.color.red))
            binding.detailText.text = message
            binding.detailText.setVisible()
        }
    }

    fun setIcon(icon: Int?) {
        icon?.let {
            binding.imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, it, null))
            binding.editText.setCompoundDrawablesRelative(null, null, null, null)
        }
    }

    fun setInputType(inputType: Int?) {
        inputType?.let { type ->
            binding.editText.inputType = type
            // Phone input is capped at 15 characters; any other type clears all filters, including
            // a cap left by an earlier phone type.
            if (type == InputType.TYPE_CLASS_PHONE) {
                binding.editText.filters = arrayOf(InputFilter.LengthFilter(15))
            } else {
                binding.editText.filters = emptyArray()
            }
        }
    }

    fun setLongClickEnabled(isEnabled: Boolean) {
        binding.editText.isLongClickable = isEnabled
    }

    fun setOnClickThrottled(block: (() -> Unit)?) {
        // Registered on both the container and the edit text, since the edit text can consume the
        // touch before the container sees it.
        setOnDebouncedClickListener(onClick = block)
        binding.editText.setOnDebouncedClickListener(onClick = block)
    }

    fun setSubTitle(text: CharSequence?) {
        if (text == null) {
            binding.detailText.setGone()
        } else {
            binding.detailText.setVisible()
            binding.detailText.text = text
            binding.detailText.setTextColor(ContextCompat.getColor(context, R.color.textParagraph))
        }
    }

    fun setTextChangeListener(listener: ((String) -> Unit)?) {
        // Removing first, even when listener is null, means null simply detaches the current
        // watcher.
        binding.editText.removeTextChangedListener(textWatcher)
        listener?.let { callback ->
            textWatcher = binding.editText.addAfterTextChangedListener {
                callback.invoke(it)
            }
        }
    }

    fun setTitle(title: CharSequence?) {
        title?.let {
            if (binding.editText.text.isEmptyText()) {
                binding.titleText.text = title
            }
            binding.editText.hint = title
        }
    }

    fun setValue(value: CharSequence?) {
        // Empty or null uses the regular font and clears the label hint; text uses the bold font
        // and copies the hint into the label, so setTitle must run first for the label to show it.
        if (value.isNullOrEmpty()) {
            binding.editText.typeface = ResourcesCompat.getFont(context, R.font.ica_text_ny_regular)
            binding.titleText.hint = ""
        } else {
            binding.editText.typeface = ResourcesCompat.getFont(context, R.font.ica_text_ny_bold)
            binding.titleText.text = binding.editText.hint
        }
        binding.editText.setText(value)
        binding.editText.moveCursorToEnd()
    }

    private companion object {

        fun TextInputField.onFocusChanged(view: View, hasFocus: Boolean) {
            binding.titleText.isSelected = hasFocus
        }
    }
}
