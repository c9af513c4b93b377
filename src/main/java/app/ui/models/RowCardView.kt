/*
 * Renders a tappable card row with an icon, a title, a subtitle and right-hand text, and switches
 * it between a normal and a warning look. The warning look tints the icon and title with error
 * colours and uses a bordered background. clearWarning restores the accent tint, the regular text
 * colour and the theme's default row background.
 */
package app.ui.models

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.databinding.NoticeCardBinding
import app.extensions.ColorResolver
import androidx.core.content.res.ResourcesCompat
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import app.extensions.getThemeColor
import app.extensions.getThemeDrawable

class RowCardView(context: Context) : FrameLayout(context) {

	private val binding = NoticeCardBinding.inflate(
		LayoutInflater.from(context), this, true
	)

	/**
	 * The id must resolve to a drawable, because ResourcesCompat.getDrawable throws
	 * Resources.NotFoundException for an unknown id.
	 */
	fun setIcon(@DrawableRes icon: Int) {
		val icon = ResourcesCompat.getDrawable(
			resources, icon, null,
		)
	  binding.iconView.setImageDrawable(icon)
	}

	/**
	 * The default of false means a call with no argument applies the normal styling, which
	 * clearWarning relies on. Both branches set the tint, text colour and background, so every
	 * call replaces all three.
	 */
	fun setIsWarning(isWarning: Boolean = false) {
		if(isWarning) {
		  binding.iconView.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorControlError, R.color.colorControlError))
			binding.actionView.setTextColor(context.getThemeColor(R.attr.textColorError, R.color.textColorError))
			// The warning background is a fixed drawable, while the normal background is resolved
			// from a theme attribute with a drawable fallback.
			binding.rootLayout.background = ColorResolver.getDrawable(
				context, R.drawable.default_bordered_row_background,
			)
		}
		else if (isWarning.not()){
		  binding.iconView.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorAccent, R.color.colorAccent))
			binding.actionView.setTextColor(ColorResolver.getColor(context, R.color.textRegular))
			binding.rootLayout.background = context.getThemeDrawable(R.attr.defaultRowBackground, R.drawable.default_row_background)
		}
	}

	/**
	 * The debounced listener goes on the whole card rather than on a child view.
	 */
	fun setOnCardSelected(action: (() -> Unit)?) {
		setOnDebouncedClickListener(onClick = action)
	}


	/**
	 * setRightText writes to titleView and setTitle writes to actionView, so the setter names do
	 * not match the view ids.
	 */
	fun setRightText(text: CharSequence) {
	  binding.titleView.text = text
	}

	fun setSubtitle(subtitle: CharSequence) {
	  binding.subtitleView.text = subtitle
	}

	fun setTitle(title: CharSequence) {
		binding.actionView.text = title
	}

	fun clearWarning() {
		setIsWarning()
	}

}
