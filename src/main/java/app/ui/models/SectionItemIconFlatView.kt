/*
 * Builds a flat section row with a caption, an optional subtitle, end text, a footer value, an
 * optional leading icon and an optional chevron. Most setters treat null as "leave unchanged", so
 * a reused view keeps values from an earlier bind unless they are set explicitly. setIcon and
 * setShowChevron are different: for them, null hides the view.
 */
package app.ui.models

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SectionItemIconFlatBinding
import app.extensions.ColorResolver
import androidx.core.content.res.ResourcesCompat
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

class SectionItemIconFlatView(context: Context) : ConstraintLayout(context) {

	private val binding = SectionItemIconFlatBinding.inflate(LayoutInflater.from(context), this, true)

	fun setEndText(text: CharSequence?) {
		text?.let { binding.title.text = it }
	}

	/**
	 * The colour is resolved from a resource id through ColorResolver, and null keeps the current
	 * end-text colour.
	 */
	fun setEndTextColor(@ColorRes colorRes: Int?) {
		colorRes?.let { binding.title.setTextColor(ColorResolver.getColor(context, it)) }
	}

	fun setIcon(@DrawableRes icon: Int?) {
		icon?.let {
			binding.icon.setVisible()
			binding.icon.setImageDrawable(
				ResourcesCompat.getDrawable(resources, it, null)
			)
		} ?: binding.icon.setGone()
	}

	/**
	 * The SRC_IN filter keeps the icon's shape and replaces its pixel colours with the given
	 * colour. A null argument leaves any earlier filter in place.
	 */
	fun setIconColor(@ColorRes iconColor: Int?) {
		iconColor?.let {
			binding.icon.setColorFilter(ColorResolver.getColor(context, it),
				PorterDuff.Mode.SRC_IN
			)
		}
	}


	fun setOnClickThrottled(onClick: (() -> Unit)?) {
		setOnDebouncedClickListener(onClick = onClick)
	}

	/**
	 * Only true shows the chevron, and both false and null hide it.
	 */
	fun setShowChevron(showChevron: Boolean?) {
		if(showChevron == true) {
			binding.rightIcon.setVisible()
		}
		else {
			binding.rightIcon.setGone()
		}
	}

	/**
	 * A non-null subtitle also reveals the divider, which is looked up by id rather than through
	 * the binding. A null subtitle leaves both the subtitle and the divider in their current
	 * visibility.
	 */
	fun setSubTitle(title: CharSequence?) {
		title?.let {
			findViewById<View>(R.id.divider).setVisible()
			binding.subtitle.setVisible()
			binding.subtitle.text = it
		}
	}

	fun setTitle(title: CharSequence) {
		binding.caption.text = title
	}

	fun setValue(value: CharSequence?) {
		binding.footer.text = value
	}

	fun setValueSingleLine(single: Boolean = false) {
		binding.footer.isSingleLine = single
	}

	/**
	 * Restores multi-line footer text by calling setValueSingleLine with its default of false.
	 */
	fun resetValueSingleLine() = setValueSingleLine()

}
