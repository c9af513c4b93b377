/*
 * Renders a row of overlapping point icons together with a title text and a total text. setIcons
 * rebuilds the icon container from scratch on each call. Every icon gets the same fixed size and a
 * left margin that grows with its position. Each new view is inserted at index 0, so draw order is
 * the reverse of list order.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.BonusPointsTotalBinding
import app.extensions.getDimensionPixels as dimenPx
import app.extensions.dpToPx
import se.velvivio.R

class BonusPointIconsView @JvmOverloads constructor
(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BonusPointsTotalBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcons(icons: List<Int>) {
        // Clearing first keeps repeated calls from stacking new icons on top of old ones.
        binding.containerLayout.removeAllViews()

        for ((index, iconRes) in icons.withIndex()) {
            val iconWidth = context.dimenPx(R.dimen.bonus_point_icon_width)
            val iconHeight = context.dimenPx(R.dimen.bonus_point_icon_width)
            val layoutParam = FrameLayout.LayoutParams(iconWidth, iconHeight)
            // Each icon starts 4 dp further in than the previous one; for example the third icon
            // (index 2) gets an 8 dp left margin, so icons wider than 4 dp overlap.
            layoutParam.setMargins(context.dpToPx(4) * index, 0, 0, 0)
            layoutParam.gravity = Gravity.START

            val imageView = ImageView(context).apply {
                layoutParams = layoutParam
                setImageResource(iconRes)
            }
            // Index 0 children are drawn first, so the first icon in the list ends up drawn last,
            // on top of the later ones.
            binding.containerLayout.addView(imageView, 0)
        }

        // An empty list leaves the container both empty and hidden.
        binding.containerLayout.isVisible = icons.isNotEmpty()
    }

    fun setTitle(text: CharSequence?) {
        binding.secondaryText.text = text
    }

    fun setTotalPointsText(text: CharSequence?) {
        binding.primaryText.text = text
    }
}
