/*
 * One row of a loyalty group, showing a label and a points value through properties backed by the
 * inflated binding. Horizontal padding of grid_3x is applied on both sides at construction, and
 * vertical padding is zero.
 */
package app.loyalty.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LoyaltyPointsRowBinding
import app.extensions.getDimensionPixels as dimension
import se.velvivio.R

class LoyaltyPointsRowView(context: Context,
                           attrs: AttributeSet? = null,
                           defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the row's views directly to the layout.
     */
    private val binding = LoyaltyPointsRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(context.dimension(R.dimen.grid_3x), 0, context.dimension(R.dimen.grid_3x), 0)
    }

    var points: CharSequence?
        get() = binding.pointsValue.text
        set(value) {
            binding.pointsValue.text = value
        }

    var text: CharSequence?
        get() = binding.pointsText.text
        set(value) {
            binding.pointsText.text = value
        }
}
