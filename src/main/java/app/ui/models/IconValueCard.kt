/*
 * Header card with an icon, a title and a value, clickable as a whole through a debounced
 * listener. Its setters ignore null rather than clearing, so a null icon, title or value leaves
 * whatever was shown before in place; only non-null values replace content.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.SwishHeaderCardBinding
import se.velvivio.ui.setOnDebouncedClickListener

class IconValueCard(context: Context)
    : ConstraintLayout(context) {

    private val binding = SwishHeaderCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(icon: Int?) {
        icon?.let {
            binding.iconImage.setImageDrawable(ResourcesCompat.getDrawable(resources, it, null))
        }
    }

    fun setOnCardSelected(block: (() -> Unit)?) {
        setOnDebouncedClickListener(onClick = block)
    }

    fun setTitle(title: CharSequence?) {
        title?.let { binding.titleText.setText(it) }
    }

    fun setValue(value: CharSequence?) {
        value?.let { binding.subtitleText.setText(it) }
    }
}
