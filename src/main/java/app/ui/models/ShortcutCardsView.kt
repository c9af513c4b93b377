/*
 * Shows a fixed row of three shortcut cards whose icons and labels are set once at construction,
 * so callers only attach tap actions. Each setter binds a debounced listener to one card, and
 * because it is an expression body, it returns whatever the helper returns.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ThreeCardRowViewBinding
import androidx.core.content.res.ResourcesCompat
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener

class ShortcutCardsView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private val binding =
		ThreeCardRowViewBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * The binding's second slot holds the bonus card and the third slot holds the future-events
	 * card. That is why setOnMyBonusSelected targets secondCard and setOnFutureEventsSelected
	 * targets thirdCard.
	 */
	init {
		binding.firstIcon.setImageDrawable(
			ResourcesCompat.getDrawable(
				resources, R.drawable.ic_creditcard_nopadding, null,
			)
		)
		binding.firstTitle.setText(R.string.handle_cards)

		binding.thirdIcon.setImageDrawable(
			ResourcesCompat.getDrawable(
				resources, R.drawable.ic_standingorder_nopadding, null,
			)
		)
		binding.thirdTitle.setText(R.string.future_events)

		binding.secondIcon.setImageDrawable(
			ResourcesCompat.getDrawable(
				resources, R.drawable.ic_star_nopadding, null,
			)
		)
		binding.secondTitle.setText(R.string.my_bonus)
	}

	/**
	 * Tap handlers go on the card containers rather than on the icons or titles set above.
	 */
	fun setOnFutureEventsSelected(action: (() -> Unit)?) =
		binding.thirdCard.setOnDebouncedClickListener(onClick = action)

	fun setOnHandleCardsSelected(action: (() -> Unit)?) =
		binding.firstCard.setOnDebouncedClickListener(onClick = action)

	fun setOnMyBonusSelected(action: (() -> Unit)?) =
		binding.secondCard.setOnDebouncedClickListener(onClick = action)

}
