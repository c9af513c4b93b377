/*
 * Custom ConstraintLayout that inflates a confirmation layout with a smiley image, title, subtitle
 * and yes and later buttons. Each property writes straight through to its bound view. Callers
 * assign the two callbacks; button clicks invoke them through a throttled listener, and a click
 * does nothing while its callback is null.
 */
package app.rating

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.ColorResolver
import app.databinding.RatingConfirmViewBinding
import se.velvivio.ui.setOnThrottledClickListener

class RatingConfirmView(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val binding = RatingConfirmViewBinding.inflate(LayoutInflater.from(context), this)

	var smiley: Int? = null
		set(value) {
			field = value
			// A null id clears the drawable; otherwise ColorResolver resolves the id to a
			// drawable.
			binding.smileyImage.setImageDrawable(value?.let { smiley -> ColorResolver.getDrawable(context, smiley) })
		}

	var smileyColor: Int? = null
		set(value) {
			field = value
			// A null id removes the tint; otherwise the id is resolved to a color and wrapped as a
			// single-state list.
			binding.smileyImage.imageTintList = value?.let { smileyColor ->
				ColorStateList.valueOf(ColorResolver.getColor(context, smileyColor))
			}
		}

	/**
	 * Reads come from the view, so no separate field holds this value.
	 */
	var title: CharSequence?
		get() = binding.titleText.text
		set(value) {
			binding.titleText.text = value
		}

	var subTitle: CharSequence?
		get() = binding.subTitleText.text
		set(value) {
			binding.subTitleText.text = value
		}

	var smileyContentDescription: CharSequence?
		get() = binding.smileyImage.contentDescription
		set(value) {
			binding.smileyImage.contentDescription = value
		}

	val smileyView: ImageView
		get() = binding.smileyImage

	val backgroundView: View
		get() = binding.backgroundView

	var onPositiveButtonSelected: (() -> Unit)? = null
	var onNegativeButtonSelected: (() -> Unit)? = null

	init {
		binding.yesButton.setOnThrottledClickListener {
			onPositiveButtonSelected?.invoke()
		}

		binding.laterButton.setOnThrottledClickListener {
			onNegativeButtonSelected?.invoke()
		}
	}
}
