/*
 * Product card with two text lines and primary and secondary buttons, inflated once into this
 * FrameLayout. Each button is visible only while its text is non-empty, so the clear methods hide
 * it. Clicks are debounced, and each button can be styled as an external link.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.ProductCardViewBinding
import se.velvivio.ui.setOnDebouncedClickListener

class ActionButtonsView : FrameLayout {

    private val binding = ProductCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Constructors for creating the view from code, or from XML with attributes and a default
     * style.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setTitle(title: CharSequence) {
        binding.subtitleTextView.text = title
    }

    fun setSubtitle(subtitle: CharSequence) {
        binding.titleTextView.text = subtitle
    }

    fun setOnPrimaryActionSelected(action: (() -> Unit)?) {
        binding.primaryButton.setOnDebouncedClickListener(onClick = action)
    }

    fun setOnSecondaryActionSelected(action: (() -> Unit)?) {
        binding.secondaryButton.setOnDebouncedClickListener(onClick = action)
    }

    fun setPrimaryActionText(text: CharSequence?) {
        binding.primaryButton.text = text
        // Example: "Pay" shows the button, while null or "" hides it; the text is assigned first
        // in both cases.
        binding.primaryButton.isVisible = text.isNullOrEmpty().not()
    }

    fun setPrimaryActionIsExternalLinkButton(visible: Boolean?) {
        // A null flag is treated as false, so the button is not styled as an external link.
        binding.primaryButton.setExternalLinkButton(visible ?: false)
    }

    fun clearPrimaryActionText() {
        setPrimaryActionText("")
    }

    fun setSecondaryActionText(text: CharSequence?) {
        binding.secondaryButton.text = text
        binding.secondaryButton.isVisible = text.isNullOrEmpty().not()
    }

    fun clearSecondaryActionText() {
        setSecondaryActionText("")
    }

    fun setSecondaryActionIsExternalLinkButton(visible: Boolean?) {
        binding.secondaryButton.setExternalLinkButton(visible ?: false)
    }
}
