/*
 * Renders a plate-style input: a tinted country block with a logo and identifier text, next to a
 * text field that forces upper case. Styled XML attributes are read once at construction and set
 * the block tint, the logo, the identifier and the optional text and hint colours. Pressing the
 * keyboard Go action clears focus, hides the keyboard and then fires onConfirmActionSelected.
 * Owners add and remove text watchers on the field through the two watcher methods.
 */
package se.velvivio.ui.tab.insurance

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.CarRegistrationViewBinding
import app.extensions.ColorResolver
import extensions.setTextSafely
import se.velvivio.R
import se.velvivio.ui.hideKeyboard

internal class CarRegistrationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CarRegistrationViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Fired only from the Go editor action. When it is null, Go still clears focus and hides the
     * keyboard but notifies nothing.
     */
    var onConfirmActionSelected: (() -> Unit)? = null

    var countryIdentifier: CharSequence?
        get() = binding.countryIdentifier.text
        set(value) {
            binding.countryIdentifier.text = value
        }

    var registrationNumber: String?
        get() = binding.registrationNumberInput.text.toString()
        set(value) {
            // Writes only when the text differs, so binding an unchanged number leaves the field
            // and its watchers untouched.
            if (binding.registrationNumberInput.text?.toString() != value) {
                binding.registrationNumberInput.setTextSafely(value)
            }
        }

    fun addTextWatcher(watcher: TextWatcher?) {
        binding.registrationNumberInput.addTextChangedListener(watcher)
    }

    fun removeTextWatcher(watcher: TextWatcher?) {
        binding.registrationNumberInput.removeTextChangedListener(watcher)
    }

    /**
     * Adds 1dp of padding on every side around the plate content.
     */
    init {
        setPadding(
                ColorResolver.dpToPx(context, 1),
                ColorResolver.dpToPx(context, 1),
                ColorResolver.dpToPx(context, 1),
                ColorResolver.dpToPx(context, 1)
        )
        // Reads the attributes by index into the CarRegistrationView styleable, using the default
        // style attribute from the constructor.
        context.obtainStyledAttributes(attrs, R.styleable.CarRegistrationView, defStyleAttr, 0).apply {
            try {
                // When the attribute is absent, the tint falls back to a colour resource.
                binding.countryIdentifierGroup.backgroundTintList = ColorStateList.valueOf(getColor(2, ContextCompat.getColor(context, R.color.ica_blue_dark)))
                binding.countryLogo.setImageDrawable(
                        when {
                            // Uses the drawable from the attribute when one is set, and ic_eu_logo
                            // otherwise.
                            hasValue(3) -> getDrawable(3)
                            else -> ContextCompat.getDrawable(context, R.drawable.ic_eu_logo)
                        }
                )
                // Goes through the countryIdentifier setter. If the attribute is missing,
                // TypedArray.getText returns null and the identifier text is set to null.
                countryIdentifier = getText(1)

                // Text and hint colours are overridden only when the attribute is set, so
                // otherwise the layout's own colours stay. Because hasValue is checked first, the
                // fallback colour is not reached.
                if (hasValue(4)) {
                    binding.registrationNumberInput.setHintTextColor(getColor(4, ContextCompat.getColor(context, R.color.textRegular)))
                }

                if (hasValue(0)) {
                    binding.registrationNumberInput.setTextColor(getColor(0, ContextCompat.getColor(context, R.color.textRegular)))
                }

                // Puts AllCaps ahead of any filters from the layout, so those filters see
                // upper-cased text. A null filter array becomes just AllCaps.
                binding.registrationNumberInput.filters = when (binding.registrationNumberInput.filters) {
                    null -> listOf(InputFilter.AllCaps())
                    else -> binding.registrationNumberInput.filters.toMutableList().apply { add(0, InputFilter.AllCaps()) }
                }.toTypedArray()
                // Clear the cap-characters flag from the input type
                binding.registrationNumberInput.setRawInputType(binding.registrationNumberInput.inputType and InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS.inv())
                // Returning true consumes the Go action. Any other action returns false, so the
                // default editor handling still runs.
                binding.registrationNumberInput.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_GO -> {
                            // Focus is cleared and the keyboard hidden before the callback runs,
                            // so the confirm handler starts with the keyboard already closing.
                            binding.registrationNumberInput.clearFocus()
                            binding.registrationNumberInput.hideKeyboard()
                            onConfirmActionSelected?.invoke()
                            true
                        }
                        else -> false
                    }
                }
            } finally {
                // Recycled in finally, so the typed array is released even if one of the reads
                // above throws.
                recycle()
            }
        }
    }

}
