/*
 * Wraps an inflated switch-row layout in a ConstraintLayout and exposes setters that push text,
 * checked state, enabled state and a tap listener into the binding. Callers drive it entirely from
 * outside, and the view keeps no state beyond the binding.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SectionSwitchFlatViewBinding
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import app.extensions.getThemeColor

class CheckableItemView(context: Context) :  ConstraintLayout(context) {

	private val binding = SectionSwitchFlatViewBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * The listener is attached to switchContainer rather than to sectionSwitch, and passing null
	 * clears it.
	 */
	fun setCheckboxClick(listener: OnClickListener?) {
		binding.switchContainer.setOnClickListener(listener)
	}

	fun setChecked(checked: Boolean) {
		binding.sectionSwitch.isChecked = checked
	}

	fun setDescription(description: CharSequence?) {
		// A null description hides sectionTitle, while any non-null text, even an empty one, shows
		// it again.
		when(description) {
			null -> {
				binding.sectionTitle.setGone()
			}
			else -> {
				binding.sectionTitle.text = description
				binding.sectionTitle.setVisible()
			}
		}
	}

	/**
	 * A null argument leaves clickability, switch state and subtitle colour as they were. false
	 * disables both the container and the switch and gives the subtitle the disabled colour.
	 */
	fun setIsEnabled(enabled: Boolean?) {
		enabled?.let {
			binding.switchContainer.isClickable = it
			binding.sectionSwitch.isEnabled = it
			when {
				it -> binding.sectionSubtitle.setTextColor(
					context.getThemeColor(R.attr.textRegular, R.color.textRegular)
				)
				it.not() -> binding.sectionSubtitle.setTextColor(
					context.getThemeColor(R.attr.textColorDisabled, R.color.textColorDisabled)
				)
			}
		}
	}

	fun setTitle(title: CharSequence) {
		binding.sectionSubtitle.text = title
	}

}
