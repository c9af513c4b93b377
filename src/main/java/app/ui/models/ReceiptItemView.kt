/*
 * Receipt row whose setters write text into the inflated layout, attach a click handler and can
 * flash the container green. Mind the field mapping: the balance goes to title, the account name
 * to subtitle, the date to amount, and the availability flag toggles the date view.
 */
package app.ui.models

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.ReceiptItemBinding
import app.extensions.ColorResolver
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener

class ReceiptItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ReceiptItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAccountBalance(amount: CharSequence) {binding.title.setText(amount)}
    fun setAccountName(accountName: CharSequence) {
        binding.subtitle.setText(accountName)
        // The account name also becomes the subtitle's transition name, so two rows with the same
        // name share one transition name.
        binding.subtitle.transitionName = accountName.toString()
    }
    fun setDate(date: CharSequence) {binding.amount.setText(date)}
    fun setEgiroClickListener(l: ((TextView) -> Unit)?) {
        // The container gets a listener even when l is null, and taps then do nothing. A non-null
        // l receives the subtitle view.
        binding.container.setOnDebouncedClickListener {
            l?.invoke(binding.subtitle)
        }
    }
    fun setEGiroAvailableVisibility(flag: Boolean?) {
        // Only true shows the view; false and null hide it with GONE, which frees its space.
        binding.date.visibility = if (flag == true) View.VISIBLE else View.GONE
    }
    // Fades the container background from green back to the surface color
    fun flashBackground(flag: Boolean?) {
        if (flag == true) {
            // Runs for 1500 ms on the container's backgroundColor property, with ArgbEvaluator
            // blending from the green resource to the colour resolveAttr returns for
            // primarySurfaceColor. False and null start nothing.
            val color = ContextCompat.getColor(context, R.color.green)
            val normalColor = ColorResolver.resolveAttr(context, R.attr.primarySurfaceColor, R.color.primarySurfaceColor)
            val colorAnimation = ObjectAnimator.ofObject(
                binding.container, "backgroundColor",
                ArgbEvaluator(), color, normalColor
            )
            colorAnimation.duration = 1500
            colorAnimation.start()
        }
    }
}
