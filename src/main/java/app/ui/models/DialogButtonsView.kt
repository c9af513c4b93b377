package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.databinding.NoticeCardWithButtonsBinding
import graphics.DrawableLoader
import se.velvivio.ui.gone
import se.velvivio.ui.setThrottledClickListener

class DialogButtonsView(context: Context) : FrameLayout(context) {

	private val binding =
		NoticeCardWithButtonsBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * Android never uses 0 as a resource id, so 0 means "no icon". A later non-zero id sets the
	 * image but does not make a hidden icon visible again.
	 */
	fun setIcon(@DrawableRes pictogram: Int) {
		if (pictogram != 0) {
			binding.iconImageView.setImageDrawable(
				DrawableLoader.load(resources, pictogram, null)
			)
		} else {
			binding.iconImageView.gone()
		}
	}

	fun setNegativeButtonText(text: CharSequence) {
		binding.negativeButton.text = text
	}

	/**
	 * Each button has its own throttled listener, so the two actions run independently.
	 */
	fun setOnNegativeButtonSelected(action: () -> Unit) {
		binding.negativeButton.setThrottledClickListener(onClick = action)
	}

	fun setOnPositiveButtonSelected(action: () -> Unit) {
		binding.positiveButton.setThrottledClickListener(onClick = action)
	}

	fun setPositiveButtonText(text: CharSequence) {
		binding.positiveButton.text = text
	}

	/**
	 * Limits titleTextView, the view that setSubtitle fills.
	 */
	fun setSubTitleMaxLines(maxLines: Int) {
	  binding.titleTextView.setMaxLines(maxLines)
	}

	fun setSubtitle(text: CharSequence) {
		binding.titleTextView.text = text
	}

	fun setTitle(text: CharSequence) {
		binding.messageTextView.text = text
	}

}
