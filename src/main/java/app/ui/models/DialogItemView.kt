/*
 * A clickable dialog row with a title and an optional subtitle; the binding is inflated once and
 * reused by every setter.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.DialogItemViewBinding
import se.velvivio.ui.setOnDebouncedClickListener

class DialogItemView(context: Context) : ConstraintLayout(context) {
    
    private val binding = DialogItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The debounced click goes on the whole row.
     */
    fun setOnClickThrottled(onClick: (() -> Unit)?) { setOnDebouncedClickListener(onClick = onClick) }
    fun setSubTitle(sequence: CharSequence?) {
        // Only null hides the subtitle; an empty sequence keeps the view visible with no text.
        binding.title.text = sequence
        binding.title.isVisible = sequence != null
    }
    /**
     * The title goes to the view named subtitle, while setSubTitle writes the view named title.
     */
    fun setTitle(title: CharSequence) { binding.subtitle.text = title }
}
