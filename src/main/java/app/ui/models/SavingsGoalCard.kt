/*
 * Card for a reached savings goal, with an icon, a message and a debounced click on the whole
 * card.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.SavingsGoalCompletedCardBinding
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener

class SavingsGoalCard(context: Context)
    : FrameLayout(context) {

    private val binding = SavingsGoalCompletedCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(icon: Int) {
        binding.iconView.setImageDrawable(ResourcesCompat.getDrawable(this.resources, icon, null))
    }

    fun setName(name: CharSequence) {
        // The name is not shown raw; it is the format argument of a string resource, so the text
        // follows that resource's wording and locale.
        binding.messageView.text = resources.getString(R.string.you_reached_your_savings_goal, name)
    }

    fun setOnCardSelected(block: (() -> Unit)?) {
        setOnDebouncedClickListener(onClick = block)
    }
}
