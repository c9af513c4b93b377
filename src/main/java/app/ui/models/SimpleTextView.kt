/*
 * A frame holding a single message card whose text is replaced on each setText call, passed
 * straight to the bound text view.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SectionMessageCardBinding

class SimpleTextView(context: Context) : FrameLayout(context) {

    private val binding = SectionMessageCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: CharSequence) {
        binding.messageText.text = text
    }
}
