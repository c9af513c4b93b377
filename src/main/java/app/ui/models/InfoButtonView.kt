/*
 * Shows an info text with an optional icon and a single action button whose taps go through the
 * debounced click helper. The JvmOverloads constructor lets it be inflated from XML as well as
 * built in code.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.databinding.InfoTextWithFlatButtonBinding
import se.velvivio.ui.setOnDebouncedClickListener

class InfoButtonView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private val binding = InfoTextWithFlatButtonBinding.inflate(LayoutInflater.from(context), this)

	fun setButtonText(buttonText: CharSequence) {
		binding.actionButton.text = buttonText
	}

	fun setIcon(@DrawableRes icon: Int?) {
		// A null icon hides the image view, and a non-null id makes it visible and loads that
		// resource.
		binding.infoTextIcon.apply {
			icon?.let { icon ->
				setVisibility(VISIBLE)
				setImageResource(icon)
			} ?: setVisibility(GONE)
		}
	}

	fun setInfoText(infoText: CharSequence) {
		binding.infoTextView.text = infoText
	}

	fun setOnClickThrottled(onClick: (() -> Unit)?) {
		binding.actionButton.setOnDebouncedClickListener(onClick = onClick)
	}

}
