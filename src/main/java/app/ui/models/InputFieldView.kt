/*
 * Labelled text input whose title line works as a floating label: it shows the field's hint once
 * text exists and is blanked when the field is empty. The watchers added by setFocusChangeListener
 * and setTextChangeListener are kept in fields so they can be replaced and temporarily detached.
 * setValue removes both watchers, writes the text and re-adds them, so values set in code don't
 * reach either callback. Several setters ignore null, while setIcon, setInputMaxLength and
 * setInputType treat null as a reset to a default.
 */
package app.ui.models

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.SectionInputFlatBinding
import app.extensions.setTextKeepingCursor
import se.velvivio.R
import se.velvivio.ui.addAfterTextChangedListener
import se.velvivio.ui.setVisible

class InputFieldView(context: Context) : LinearLayout(context) {

    private val binding = SectionInputFlatBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Watcher from setFocusChangeListener, kept so a later call or setValue can remove it.
     */
    private var focusTextWatcher: TextWatcher? = null
    /**
     * Watcher from setTextChangeListener, kept for the same removal.
     */
    private var textChangeWatcher: TextWatcher? = null

    init {
        // Marks the title selected while the input has focus. setFocusChangeListener replaces this
        // listener, and passing null removes it with no replacement.
        binding.inputField.setOnFocusChangeListener { _, hasFocus ->
            binding.titleText.isSelected = hasFocus
        }
    }

    fun resetImeOptions() = setImeOptions(EditorInfo.IME_ACTION_DONE)

    fun setClickable(b: Boolean?) {
        // Only false clears the compound drawables; true and null change nothing.
        if (b == false) {
            binding.inputField.setCompoundDrawables(null, null, null, null)
        }
    }
    fun setEnabled(b: Boolean?) {
        // Toggles focus and click handling on the title and input. The input's isEnabled flag,
        // which setValue checks, is not changed here.
        if (b != null) {
            binding.titleText.isFocusable = b
            binding.inputField.isFocusable = b
            binding.inputField.isClickable = b
            binding.inputField.isLongClickable = b

            binding.titleText.isClickable = b
        }
    }
    fun setErrorMessage(s: String?) {
        if (s != null) {
            binding.errorText.setTextColor(ContextCompat.getColor(context, R.color.red))
            binding.errorText.text = s
            binding.errorText.setVisible()
            binding.inputField.requestFocus()
        }
    }
    fun setFocusChangeListener(l: ((String) -> Unit)?) {
        if (l != null) {
            // Removes the previous watcher first so repeated calls don't stack callbacks.
            binding.inputField.removeTextChangedListener(focusTextWatcher)
            // Reports the value as soon as the first character is typed and shows the hint as title
            focusTextWatcher = binding.inputField.addAfterTextChangedListener {
                if (it.isNotEmpty()) {
                    // Length exactly one reports the value, e.g. the first key typed into an empty
                    // field, or deleting down to one character. Later keystrokes are reported on
                    // focus loss instead.
                    if (it.length == 1) {
                        l.invoke(binding.inputField.text.toString())
                    }
                    binding.titleText.text = binding.inputField.hint
                } else {
                    binding.titleText.text = ""
                }
            }
        }
        // Cleared on every call, so passing null also drops the title-selection behaviour set up
        // in init.
        binding.inputField.onFocusChangeListener = null
        if (l != null) {
            // Keeps the title-selection toggle and also reports the current text whenever focus
            // leaves the input.
            binding.inputField.setOnFocusChangeListener { _, hasFocus ->
                binding.titleText.isSelected = hasFocus
                if (!hasFocus) {
                    l.invoke(binding.inputField.text.toString())
                }
            }
        }
    }
    fun setIcon(integer: Int?) {
        if (integer != null) {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, integer))
            // Clears the input's own compound drawables so only the separate icon view shows an
            // icon.
            binding.inputField.setCompoundDrawablesRelative(null, null, null, null)
        }
        binding.icon.visibility = if (integer == null) View.GONE else View.VISIBLE
    }
    fun setImeOptions(i: Int) { binding.inputField.imeOptions = i }
    fun setInputMaxLength(integer: Int?) {
        if (integer == null) {
            // An empty array removes every filter, including a length cap set earlier.
            binding.inputField.filters = arrayOf()
        } else {
            binding.inputField.filters = arrayOf(InputFilter.LengthFilter(integer))
        }
    }
    fun setInputType(integer: Int?) {
        if (integer != null) {
            binding.inputField.inputType = integer
        } else {
            // Default for null: text class with sentence capitalisation and suggestions turned
            // off.
            binding.inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }
    fun setListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
        // Registered on both the container and the input, so a tap on either reaches the same
        // listener.
        binding.inputField.setOnClickListener(listener)
    }
    fun setSubTitle(sequence: CharSequence?) {
        if (sequence != null) {
            // Shares errorText with setErrorMessage. The textParagraph colour here versus red
            // there tells subtitle and error apart, and whichever runs last sets the text and
            // colour.
            binding.errorText.setVisible()
            binding.errorText.text = sequence
            binding.errorText.setTextColor(ContextCompat.getColor(context, R.color.textParagraph))
        }
    }
    fun setSubTitleVisibility(integer: Int?) {
        if (integer != null) { binding.errorText.visibility = integer }
    }
    fun setTextChangeListener(l: ((String) -> Unit)?) {
        l?.let {
            binding.inputField.removeTextChangedListener(textChangeWatcher)
            // Each after-change text is passed straight to the callback.
            textChangeWatcher = binding.inputField.addAfterTextChangedListener { text -> it.invoke(text) }
        }
    }
    fun setTitle(sequence: CharSequence?) {
        if (sequence != null) {
            // The title gets this text only while the input is empty; the hint is updated either
            // way.
            if (TextUtils.isEmpty(binding.inputField.text)) {
                binding.titleText.text = sequence
            }
            binding.inputField.hint = sequence
        }
    }
    fun setValue(sequence: CharSequence?) {
        // Both watchers are detached before the write and re-added after it, so this text change
        // reaches neither callback.
        textChangeWatcher?.let { binding.inputField.removeTextChangedListener(it) }
        focusTextWatcher?.let { binding.inputField.removeTextChangedListener(it) }
        if (sequence == null || sequence.isEmpty()) {
            binding.titleText.text = ""
        } else {
            binding.titleText.text = binding.inputField.hint
        }
        // A disabled input shows the value on one line, truncated with an ellipsis. An enabled one
        // clears ellipsize, and its max lines is left as it was.
        if (!binding.inputField.isEnabled) {
            binding.inputField.ellipsize = TextUtils.TruncateAt.END
            binding.inputField.setMaxLines(1)
        } else {
            binding.inputField.ellipsize = null
        }
        binding.inputField.setTextKeepingCursor(sequence)
        textChangeWatcher?.let { binding.inputField.addTextChangedListener(it) }
        focusTextWatcher?.let { binding.inputField.addTextChangedListener(it) }
    }
}
