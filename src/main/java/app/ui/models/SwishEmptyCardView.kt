/*
 * Fills an empty-state card with an optional icon, title and button text. Null arguments leave the
 * current content unchanged, and only the button, not the whole card, reacts to clicks.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.SwishEmptyCardBinding
import se.velvivio.ui.setOnDebouncedClickListener

class SwishEmptyCardView(context: Context) : ConstraintLayout(context) {
    private val binding = SwishEmptyCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setButtonText(text: CharSequence?) {
        text?.let { binding.actionButton.text = it }
    }

    fun setIcon(icon: Int?) {
        // icon is a drawable resource id, loaded without a theme.
        icon?.let { binding.iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null)) }
    }

    fun setOnCardSelected(listener: (() -> Unit)?) {
        binding.actionButton.setOnDebouncedClickListener(onClick = listener)
    }

    fun setTitle(title: CharSequence?) {
        title?.let { binding.messageText.text = it }
    }
}
