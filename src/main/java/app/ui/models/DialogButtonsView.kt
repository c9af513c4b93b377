/*
 * Fills a notice-card layout with an optional icon, a title, a subtitle and two buttons, and
 * routes each button's taps through the debounced click helper. titleTextView shows the subtitle
 * and messageTextView shows the title, so setSubtitle and setSubTitleMaxLines both act on the same
 * view.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.databinding.NoticeCardWithButtonsBinding
import androidx.core.content.res.ResourcesCompat
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener

class DialogButtonsView(context: Context) : FrameLayout(context) {

	private val binding =
		NoticeCardWithButtonsBinding.inflate(LayoutInflater.from(context), this, true)

	fun setIcon(@DrawableRes pictogram: Int) {
		// A resource id of 0 means there is no icon and hides the image view. Any other id is
		// loaded through ResourcesCompat without a theme.
		if (pictogram != 0) {
			binding.iconImageView.setImageDrawable(
				ResourcesCompat.getDrawable(resources, pictogram, null)
			)
		} else {
			binding.iconImageView.setGone()
		}
	}

	fun setNegativeButtonText(text: CharSequence) {
		binding.secondaryButton.text = text
	}

	/**
	 * Each button gets its own debounced listener, and the action is handed to the helper
	 * unchanged, null included.
	 */
	fun setOnNegativeButtonSelected(action: (() -> Unit)?) {
		binding.secondaryButton.setOnDebouncedClickListener(onClick = action)
	}

	fun setOnPositiveButtonSelected(action: (() -> Unit)?) {
		binding.primaryButton.setOnDebouncedClickListener(onClick = action)
	}

	fun setPositiveButtonText(text: CharSequence) {
		binding.primaryButton.text = text
	}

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
