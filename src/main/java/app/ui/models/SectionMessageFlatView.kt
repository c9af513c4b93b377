/*
 * Flat message section whose only setter writes the given text into the layout's message view.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SectionMessageFlatBinding

class SectionMessageFlatView(context: Context) : LinearLayout(context) {
    private val binding = SectionMessageFlatBinding.inflate(LayoutInflater.from(context), this, true)
    fun setText(text: CharSequence) {
        binding.messageText.text = text
    }
}
