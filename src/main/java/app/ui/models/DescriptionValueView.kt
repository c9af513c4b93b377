/*
 * Flat two-text row: setDescription fills the title text and setValue the value text, both
 * non-null and written straight to the inflated layout.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SectionFooterFlatBinding

class DescriptionValueView(context: Context)
    : LinearLayout(context) {

    private val binding = SectionFooterFlatBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDescription(text: CharSequence) {
        binding.titleText.text = text
    }

    fun setValue(text: CharSequence) {
        binding.valueText.text = text
    }
}
