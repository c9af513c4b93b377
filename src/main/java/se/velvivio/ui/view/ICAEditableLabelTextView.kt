/*
 * A labelled text input that wraps an inner edit text and a text input layout from the inflated
 * binding, and mirrors their settings through its properties. Most properties write straight
 * through to those child views. A few keep their own backing field so their setters can also
 * update the icon, the fonts or the end drawable. The init block reads the styled attributes,
 * pushes them through those same setters, then adds the text watcher and an optional length
 * filter. Only this view's own instance state is saved and restored, not that of its children.
 */
package se.velvivio.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.extensions.ColorResolver
import app.databinding.EditableLabelTextViewBinding
import app.extensions.fromHtmlCompat
import app.extensions.isNotNullOrEmpty
import app.extensions.setTextKeepingCursor
import se.velvivio.R
import se.velvivio.ui.onDrawableEndClick
import se.velvivio.ui.setTextWithoutHintAnimation
import se.velvivio.ui.util.FontHelper

@Suppress("TooManyFunctions")
/**
 * Represents a text editable with label and possibility to be either readable or editable depending on state [isEnabled].
 * Text can be provided defined in [text].
 * Icon is provided in [icon].
 *
 * @property imeOptions Type of keyboard options to be rendered.
 * @property inputType Type of user input to be accepted.
 * @property text Text to be displayed in this text input.
 */
class ICAEditableLabelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.icaEditableLabelTextViewStyle,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the inner views become this layout's children as soon
     * as the object is built.
     */
    private val binding = EditableLabelTextViewBinding.inflate(LayoutInflater.from(context), this)

    var imeOptions: Int
        get() = binding.editText.imeOptions
        set(value) {
            binding.editText.imeOptions = value
        }

    var inputFilters: Array<InputFilter>
        get() = binding.editText.filters
        set(value) {
            binding.editText.filters = value
        }

    var inputType: Int
        get() = binding.editText.inputType
        set(value) {
            binding.editText.inputType = value
        }

    var hint: CharSequence?
        get() = binding.textInputLayout.hint
        set(value) {
            binding.textInputLayout.hint = value
        }

    var helperText: CharSequence?
        get() = binding.textInputLayout.helperText
        set(value) {
            // Helper text and error share one spot in the text input layout, so a non-empty helper
            // hides the error. A null or empty value leaves the error setting alone.
            if (value != null && value.isNotNullOrEmpty()) {
                // Disable error replacing helper text
                if (binding.textInputLayout.isErrorEnabled) binding.textInputLayout.isErrorEnabled = false
            }
            // Always set the helper text - this enables it (when text not null) or disables (when null)
            binding.textInputLayout.helperText = value
        }

    var error: CharSequence?
        get() = binding.textInputLayout.error
        set(value) {
            // The reverse of helperText: a non-empty error turns helper text off, but clearing the
            // error does not turn helper text back on.
            if (value != null && value.isNotNullOrEmpty()) {
                // Disable helper text replacing error
                if (binding.textInputLayout.isHelperTextEnabled) binding.textInputLayout.isHelperTextEnabled = false
            }
            // Compared by equals, so assigning an equal error again does not reset the layout's
            // error.
            if (binding.textInputLayout.error != value) {
                binding.textInputLayout.error = value
            }
        }

    var text: CharSequence?
        get() = binding.editText.text
        set(value) {
            // When value is a String equal to the current content, nothing is written, so no
            // TextWatcher (including the error-clearing one) fires.
            if (binding.editText.text?.toString() != value) {
                binding.editText.setTextKeepingCursor(value)
            }
        }

    var showClearButton: Boolean = false
        set(value) {
            field = value
            // The clear icon goes in the end slot because onDrawableEndClick listens for taps on
            // that slot.
            binding.editText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                when (value) {
                    true -> ColorResolver.getDrawable(context, R.drawable.ic_clear_small)
                    false -> null
                },
                null,
            )
        }

    var transformationMethod: TransformationMethod?
        get() = binding.editText.transformationMethod
        set(value) {
            binding.editText.transformationMethod = value
        }

    /**
     * The property defaults to false, but init overwrites it from the attributes with a default of
     * true.
     */
    var clearErrorsOnTextChange: Boolean = false

    var icon: Drawable? = null
        set(value) {
            field = value
            // A null icon makes the view GONE here, and iconVisible can later switch it to VISIBLE
            // or INVISIBLE; whichever setter runs last decides.
            binding.icon.isVisible = value != null
            field?.let { binding.icon.setImageDrawable(it) }
        }

    /**
     * The initializer does not run the setter, so the tint is only applied to the icon once
     * iconTint is assigned.
     */
    var iconTint: Int = ColorResolver.getColor(context, R.color.pictogramColor)
        set(value) {
            field = value
            binding.icon.imageTintList = ColorStateList.valueOf(value)
        }

    var textBold: Boolean = false
        set(value) {
            field = value
            // The style flag reads textBold after field has been updated, so it always matches
            // value.
            binding.editText.setTypeface(
                when (value) {
                    true -> FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD)
                    false -> FontHelper.getTypeface(context, FontHelper.FontStyle.NORMAL)
                },
                if (textBold) Typeface.BOLD else Typeface.NORMAL,
            )
        }

    var iconVisible: Boolean? = true
        set(value) {
            field = value
            // Unlike the icon setter, this never uses GONE, so the icon keeps its space. Null
            // counts as hidden.
            binding.icon.visibility = if (value == true) View.VISIBLE else View.INVISIBLE
        }

    var hintAnimationEnabled: Boolean = true
        set(value) {
            field = value
            binding.textInputLayout.setHintAnimationEnabled(value)
        }

    /**
     * Forwarded to both inner views, because disabling only the container would not stop them from
     * taking input.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.textInputLayout.isEnabled = enabled
        binding.editText.isEnabled = enabled
    }

    var onClearButtonSelected: ((AppCompatEditText) -> Unit)? = null
        set(value) {
            field = value
            value?.let {
                // Only a non-null callback registers a handler.
                binding.editText.onDrawableEndClick(onClearButtonSelected)
            }
        }

    var onEditorActionEvent: ((TextView, Int, KeyEvent?) -> Boolean)? = null
        set(value) {
            field = value
            value?.let {
                // A null value removes the editor action listener through the elvis branch.
                binding.editText.setOnEditorActionListener { v, actionId, event ->
                    it(v, actionId, event)
                }
            } ?: binding.editText.setOnEditorActionListener(null)
        }

    var onFocusChanged: ((View, Boolean) -> Unit)? = null
        set(value) {
            field = value
            // The listener reads onFocusChanged when the event happens, so it is installed even
            // for null and later assignments take effect at once.
            binding.editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onFocusChanged?.invoke(view, hasFocus)
            }
        }

    init {
        // Start and top padding only. End and bottom are zero.
        setPadding(resources.getDimensionPixelSize(R.dimen.grid_2x), resources.getDimensionPixelSize(R.dimen.grid_2x), 0, 0)

        minimumHeight = resources.getDimensionPixelSize(R.dimen.grid_8x)

        context.obtainStyledAttributes(attrs, R.styleable.ICAEditableLabelTextView, defStyleAttr, 0)
            .apply {
                try {
                    // Read before any other attribute, so this flag is already set when the text
                    // watcher is added further down.
                    clearErrorsOnTextChange = getBoolean(6, true)

                    hint = getString(8)
                    // Set before the watcher is added, so the initial text does not clear errors.
                    text = getString(12)
                    helperText = getString(7)
                    icon = getDrawable(9)
                    // Runs after the icon is set. With the default true, the icon view is VISIBLE
                    // even when no icon drawable was given.
                    iconVisible = getBoolean(11, true)
                    // Skipped in the layout editor preview. Outside it, the attribute defaults to
                    // bold, unlike the property's own default of false.
                    if (!isInEditMode) {
                        textBold = getBoolean(13, true)
                    }

                    if (hasValue(10)) {
                        iconTint = getColor(
                            10,
                            ColorResolver.getColor(context, R.color.pictogramColor),
                        )
                    }

                    if (hasValue(3)) {
                        imeOptions = getInt(
                            3,
                            EditorInfo.IME_ACTION_NONE,
                        )
                    }

                    // When the digits attribute is present, the input type attribute goes to the
                    // key listener wrapper together with the digit set, and the inputType property
                    // is not assigned.
                    if (hasValue(1)) {
                        val inputType = getInt(
                            2,
                            TYPE_CLASS_TEXT,
                        )
                        val digits = getString(1) ?: ""
                        // An absent digits string becomes an empty one before it is passed to
                        // DigitsKeyListener.getInstance.
                        binding.editText.keyListener = DigitsKeyListenerWrapper(
                            DigitsKeyListener.getInstance(digits),
                            inputType,
                        )
                    } else if (hasValue(2)) {
                        inputType = getInt(
                            2,
                            TYPE_CLASS_TEXT,
                        )
                    }
                    showClearButton = getBoolean(5, false)

                    // Watches every edit, including edits from the text setter, and clears the
                    // error after each change while clearErrorsOnTextChange is true.
                    binding.editText.addTextChangedListener(
                        object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                if (clearErrorsOnTextChange) error = null
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int,
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int,
                            ) {
                            }
                        },
                    )

                    // Replaces the whole filter array with a single length filter, so any filters
                    // set earlier are dropped.
                    if (hasValue(0)) {
                        val maxLength =
                            getInt(0, 100)
                        binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                    }
                } finally {
                    recycle()
                }
            }
    }

    /**
     * For example, ("Name", "optional") builds "Name <small>optional</small>", which is parsed as
     * HTML so the second part shows in a smaller size.
     */
    fun setHintWithSmallText(normalTextPart: String, smallTextPart: String) {
        hint = fromHtmlCompat("$normalTextPart <small>$smallTextPart</small>")
    }

    /**
     * Restores only this view's own state. The child edit text is skipped, so instances with the
     * same inflated child ids cannot restore each other's text.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Counterpart of dispatchRestoreInstanceState: children are not frozen.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    fun requestEditFocus(direction: Int = View.FOCUS_DOWN) {
        binding.editText.requestFocus(direction)
    }

    fun setSelection(index: Int) {
        binding.editText.setSelection(index)
    }

    fun setTextNoAnimation(text: CharSequence?) {
        binding.editText.setTextWithoutHintAnimation(text)
    }

    fun isEditFocused(): Boolean {
        return binding.editText.hasFocus()
    }

    fun addTextWatcher(watcher: TextWatcher?) {
        binding.editText.addTextChangedListener(watcher)
    }

    /**
     * Same as addTextWatcher, under the EditText-style name.
     */
    fun addTextChangedListener(watcher: TextWatcher?) = addTextWatcher(watcher)
    /**
     * Goes through the text property, so the same skip for unchanged text applies.
     */
    fun setText(value: String?) { text = value }
    /**
     * Renamed on the JVM because the imeOptions property already generates a setImeOptions(int)
     * setter with the same signature. The same holds for the two setters below.
     */
    @JvmName("applyImeOptions") fun setImeOptions(value: Int) { imeOptions = value }
    @JvmName("applyOnEditorActionEvent") fun setOnEditorActionEvent(value: ((TextView, Int, KeyEvent?) -> Boolean)?) { onEditorActionEvent = value }
    @JvmName("applyOnFocusChanged") fun setOnFocusChanged(value: ((View, Boolean) -> Unit)?) { onFocusChanged = value }
}
