/*
 * Detail row card with a header, a value and an optional trailing icon. Taps are debounced, and
 * the leading icon appears only when a tap action exists.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.databinding.DetailItemCardViewBinding
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener

class ListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding = DetailItemCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnItemSelected(action: (() -> Unit)?) {
        setOnDebouncedClickListener(onClick = action)
        binding.leadingIcon.isVisible = action != null
    }

    fun setOnItemLongPressed(action: (() -> Unit)?) {
        // When an action is set this returns true and consumes the long press; with null it
        // returns false, so the event passes on.
        setOnLongClickListener { invokeItemLongPress(action, it).not() }
    }

    private fun invokeItemLongPress(action: (() -> Unit)?, view: View?): Boolean {
        action?.invoke()
        return action == null
    }

    fun setHeader(header: CharSequence?) {
        findViewById<TextView>(R.id.headerTextView).text = header
    }

    fun setText(text: CharSequence?) {
        findViewById<TextView>(R.id.valueTextView).text = text
    }

    /**
     * A null icon hides the trailing icon but keeps its previous image; any non-null id is set and
     * shown.
     */
    fun setIcon(icon: Int?) {
        icon?.let { binding.trailingIcon.setImageResource(it) }
        binding.trailingIcon.isVisible = icon != null
    }
}
