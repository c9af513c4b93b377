/*
 * Clickable row showing an optional icon next to a label. A null icon calls setGone on the icon
 * view instead of clearing its image, and the debounced click listener sits on the whole row
 * rather than on a child view.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.SearchResultCardViewBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.setOnDebouncedClickListener

class IconTextView(context: Context)
    : FrameLayout(context) {

    private val binding = SearchResultCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(icon: Int?) {
        if (icon != null) {
            binding.icon.setVisible()
            binding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
        } else {
            binding.icon.setGone()
        }
    }

    fun setOnClickThrottled(block: (() -> Unit)?) {
        setOnDebouncedClickListener(onClick = block)
    }

    fun setValue(text: CharSequence?) {
        binding.label.text = text
    }
}
