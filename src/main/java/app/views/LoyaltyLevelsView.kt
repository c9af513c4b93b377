/*
 * Shows the loyalty levels as rows of a RecyclerView inside a card. setLoyaltyLevels only stores
 * the list, and refresh asks the RecyclerView to rebuild its models from it, so a new list shows
 * only after refresh. The read-more listener is set on the card header's label.
 */
package app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LoyaltyLevelsCardBinding
import loyalty.LevelItem
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.withModels

/** The loyalty levels card: one row per level, rebuilt on refresh(). */
class LoyaltyLevelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = LoyaltyLevelsCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var loyaltyLevels: List<LevelItem> = emptyList()

    init {
        binding.levelsRecyclerView.withModels(null) {
            // Ids come from list position, so the third level is loyalty_level_2 whatever its
            // title.
            loyaltyLevels.forEachIndexed { index, level ->
                LoyaltyLevelViewModel()
                    .setId("loyalty_level_$index")
                    .setLevelText(level.title)
                    .setPointSpanText(level.text)
                    .setAmountText(level.value)
                    .addTo(this)
            }
        }
    }

    fun setLoyaltyLevels(loyaltyLevels: List<LevelItem>?) {
        // A null list is kept as empty, which builds no rows.
        this.loyaltyLevels = loyaltyLevels ?: emptyList()
    }

    fun refresh() {
        binding.levelsRecyclerView.requestModelBuild()
    }

    fun setOnReadMoreClickListener(listener: (() -> Unit)?) {
        binding.cardHeader.label.setOnDebouncedClickListener(onClick = listener)
    }
}
