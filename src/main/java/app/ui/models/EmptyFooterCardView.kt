/*
 * An empty footer card with no setters; the init block inflates the layout into this frame and
 * drops the binding, since nothing later uses it.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.EmptyFooterCardBinding

class EmptyFooterCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        EmptyFooterCardBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
