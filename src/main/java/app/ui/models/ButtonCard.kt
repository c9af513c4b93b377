/*
 * Card that inflates its layout into itself and exposes setters that push nullable text, an icon
 * resource and a click callback into the bound child views. Null text is written as an empty
 * string, except for the info text, where null also calls setGone on that view.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.SwishInfoCardBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.setOnDebouncedClickListener

class ButtonCard(context: Context)
    : ConstraintLayout(context) {

    private val binding = SwishInfoCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setButtonText(title: CharSequence?) {
        binding.actionButton.text = title ?: ""
    }

    fun setButtonVisible(isVisible: Boolean) {
        // INVISIBLE keeps the button's layout space, so hiding it does not shift the surrounding
        // views.
        binding.actionButton.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    fun setHeaderTitle(text: CharSequence?) {
        binding.subtitleText.text = text ?: ""
    }

    fun setIcon(icon: Int?) {
        // A null icon clears the image; otherwise the drawable is resolved from resources with no
        // theme.
        if (icon == null) {
            binding.iconImageView.setImageDrawable(null)
        } else {
            binding.iconImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
        }
    }

    fun setInfoText(title: CharSequence?) {
        if (title == null) {
            binding.titleText.setGone()
            binding.titleText.text = ""
        } else {
            binding.titleText.setVisible()
            binding.titleText.text = title
        }
    }

    fun setOnCardSelected(block: (() -> Unit)?) {
        binding.actionButton.setOnDebouncedClickListener(onClick = block)
    }

    fun setTitle(title: CharSequence?) {
        binding.detailText.text = title ?: ""
    }
}
