/*
 * A vertical view for one loyalty history group, made of an optional header, a title, a sum
 * amount, a list of point rows and a sums footer. Each property reads and writes the inflated
 * binding directly. The header, points and both sum properties also toggle visibility, so empty
 * data collapses its part of the layout. Setting points rebuilds every row from scratch.
 */
package app.loyalty.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.LoyaltyHistoryGroupBinding

class LoyaltyHistoryGroupView(context: Context,
                              attrs: AttributeSet? = null,
                              defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views to this view.
     */
    private val binding: LoyaltyHistoryGroupBinding = LoyaltyHistoryGroupBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    var header: CharSequence?
        get() = binding.headerText.text
        set(value) {
            binding.headerText.text = value
            // A null or empty header hides the header text entirely instead of leaving a blank
            // line.
            binding.headerText.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    var title: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    var sumAmount: CharSequence?
        get() = binding.sumAmount.text
        set(value) {
            binding.sumAmount.text = value
        }

    /**
     * The setter removes old rows and adds one LoyaltyPointsRowView per pair, using first as the
     * label and second as the value. The divider shows only when at least one row exists. The list
     * is stored last, so the getter returns what was set.
     */
    var points: List<Pair<String, String>> = emptyList()
        set(value) {

            binding.pointsList.removeAllViews()

            value.forEach { entry ->
                val rowView = LoyaltyPointsRowView(context).apply {
                    text = entry.first
                    points = entry.second
                }
                binding.pointsList.addView(rowView)
            }

            binding.divider.visibility = if (value.isNotEmpty()) VISIBLE else GONE
            field = value
        }

    var sumPoints: CharSequence?
        get() = binding.sumPoints.text
        set(value) {
            binding.sumPoints.text = value
            updateSumVisibility()
        }

    var sumPointsText: CharSequence?
        get() = binding.sumPointsText.text
        set(value) {
            binding.sumPointsText.text = value
            updateSumVisibility()
        }

    /**
     * The container is hidden only when both texts are empty. For example, sumPointsText "Total"
     * with a null sumPoints still shows it.
     */
    private fun updateSumVisibility() {

        val pointsTextGone = binding.sumPointsText.text.isNullOrEmpty()
        val pointsGone = binding.sumPoints.text.isNullOrEmpty()

        binding.sumPointsContainer.visibility = if (pointsTextGone && pointsGone) {
            GONE
        } else {
            VISIBLE
        }
    }
}
