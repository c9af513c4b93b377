/*
 * Frame that hosts a single inflated button whose label and click callback are set from outside.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.FlatButtonCardBinding
import se.velvivio.ui.setOnDebouncedClickListener

class CenterButtonView : FrameLayout {
    private val binding: FlatButtonCardBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = FlatButtonCardBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun setOnClickThrottled(onClick: (() -> Unit)?) {
        binding.button.setOnDebouncedClickListener(onClick = onClick)
    }
    /**
     * A null text hides the button, and any non-null text, even an empty one, shows it.
     */
    fun setText(text: CharSequence?) {
        binding.button.isVisible = text != null
        binding.button.text = text
    }
}
