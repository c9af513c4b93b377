/*
 * An info row with an optional icon, a title line that acts as the button and a subtitle holding
 * the info text.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.InfoTextWithFlatButtonBinding2
import se.velvivio.ui.setOnDebouncedClickListener

internal class IconInfoButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(
        context,
        attrs,
        defStyleAttr
) {

    private val binding = InfoTextWithFlatButtonBinding2
            .inflate(LayoutInflater.from(context), this, true)

    fun setButtonText(buttonText: CharSequence) {
        binding.titleText.text = buttonText
    }

    fun setIcon(@DrawableRes icon: Int?) {
        // Null hides the icon with GONE, so it takes no space; otherwise the icon is shown with
        // the given image.
        icon?.let {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(it)
        } ?: run {
            binding.icon.visibility = View.GONE
        }
    }

    fun setInfoText(infoText: CharSequence) {
        binding.subtitleText.text = infoText
    }

    fun setOnClickThrottled(callback: (() -> Unit)?) {
        // Only the title text takes this callback; the rest of the row is not clickable through
        // it.
        binding.titleText.setOnDebouncedClickListener(onClick = callback)
    }
}
