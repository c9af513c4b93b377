/*
 * A header row with title text, subtitle text and an optional icon; the whole view reacts to
 * clicks through the debounced click helper.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.SectionTwoRowItemFlatBinding
import se.velvivio.ui.setOnDebouncedClickListener

class IconHeaderView(context: Context) : ConstraintLayout(context) {

    private val binding = SectionTwoRowItemFlatBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHeader(header: CharSequence) {
        binding.titleText.setText(header)
    }

    fun setIcon(icon: Int) {
        // 0 means no icon; the current drawable is kept
        if (icon != 0)
            binding.iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
    }

    fun setOnClickThrottled(action: (() -> Unit)?) {
        // The helper is attached to this view itself, not to a child, so a tap anywhere in the row
        // runs the action; null is passed through unchanged.
        setOnDebouncedClickListener(onClick = action)
    }

    fun setTitle(title: CharSequence) {
        binding.subtitleText.setText(title)
    }
}
