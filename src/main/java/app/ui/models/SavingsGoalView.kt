/*
 * Shows a savings goal card with an icon, a progress bar and a title built from the goal text plus
 * a fixed resource suffix; the whole card is the click target.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.SavingsGoalCardBinding
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener

class SavingsGoalView(context: Context) : FrameLayout(context) {
    private val binding = SavingsGoalCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(icon: Int) {
        binding.image.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
    }

    fun setNameAndAmount(nameAndAmount: CharSequence) {
        // For input "Trip 500 kr" the title becomes that text, a space, then
        // savings_goal_card_text; %s turns both into plain strings.
        binding.titleText.text = String.format(
            "%s %s",
            nameAndAmount.toString(),
            resources.getText(R.string.savings_goal_card_text)
        )
    }

    fun setOnCardSelected(listener: (() -> Unit)?) {
        setOnDebouncedClickListener(onClick = listener)
    }

    fun setProgress(progress: Int) {
        // ProgressBar clamps values outside 0 to its max.
        binding.progressBar.progress = progress
    }
}
