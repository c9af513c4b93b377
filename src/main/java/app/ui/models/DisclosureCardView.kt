/*
 * Card view that inflates its layout into itself, showing a title and passing taps on the inner
 * card view to a callback the caller supplies.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.DisclosureCardViewBinding
import se.velvivio.ui.setOnDebouncedClickListener

class DisclosureCardView : FrameLayout {

    private val binding: DisclosureCardViewBinding 
    
    /**
     * Generates the one-, two- and three-argument constructors, so the view can also be created
     * from XML with attributes.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attributeSet, defStyleAttr) {
        this.binding = DisclosureCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnCardSelected(onClick: (() -> Unit)?) {
        binding.cardView.setOnDebouncedClickListener(onClick = onClick)
    }
    
    fun setTitle(title: CharSequence?) {
        binding.titleTextView.text = title
    }
}
