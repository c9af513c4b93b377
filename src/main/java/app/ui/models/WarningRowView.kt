/*
 * Presents a closable information row with an icon, a title and a subtitle that switches between a
 * normal and a warning look, using the same colours and backgrounds as RowCardView. The warning
 * look tints the icon and body text with error colours and uses a bordered background. The normal
 * look restores the accent tint, the regular text colour and the theme's default row background.
 */
package app.ui.models

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.databinding.ClosableInformationBinding
import app.extensions.ColorResolver
import androidx.core.content.res.ResourcesCompat
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import app.extensions.getThemeColor
import app.extensions.getThemeDrawable

class WarningRowView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private val binding = ClosableInformationBinding.inflate(
		LayoutInflater.from(context), this, true
	)

	fun setIcon(@DrawableRes icon: Int) {
		val icon = ResourcesCompat.getDrawable(
			resources, icon, null,
		)
		binding.icon.setImageDrawable(icon)
	}

	/**
	 * The default of false means that calling this with no argument, as clearWarning does, resets
	 * the icon tint, the body text colour and the background together.
	 */
	fun setIsWarning(isWarning: Boolean = false) {
		if(isWarning) {
			binding.icon.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorControlError, R.color.colorControlError))
			binding.bodyText.setTextColor(context.getThemeColor(R.attr.textColorError, R.color.textColorError))
			// The warning background is a fixed bordered drawable, while the normal background is
			// resolved from a theme attribute with a drawable fallback.
			binding.rootLayout.background = ColorResolver.getDrawable(
				context, R.drawable.default_bordered_row_background,
			)
		}
		else if (isWarning.not()){
			binding.icon.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorAccent, R.color.colorAccent))
			binding.bodyText.setTextColor(ColorResolver.getColor(context, R.color.textRegular))
			binding.rootLayout.background = context.getThemeDrawable(R.attr.defaultRowBackground, R.drawable.default_row_background)

		}
	}

	/**
	 * The close action is attached to the root FrameLayout rather than to a dedicated child view.
	 */
	fun setOnCardClosed(action: (() -> Unit)?) {
		setOnDebouncedClickListener(onClick = action)
	}


	/**
	 * setSubtitle fills titleText and setTitle fills bodyText, so the warning text colour applies
	 * to the text set through setTitle.
	 */
	fun setSubtitle(subtitle: CharSequence) {
		binding.titleText.text = subtitle
	}

	fun setTitle(title: CharSequence) {
		binding.bodyText.text = title
	}

	/**
	 * Returns the row to its normal look by calling setIsWarning with its default of false.
	 */
	fun clearWarning() {
		setIsWarning()
	}

}
