/*
 * Fills a footer-style card with a main description and value plus two optional lines. For the
 * optional lines, null hides the view with setInvisible, which keeps its space so the layout does
 * not shift. Any non-null text, even empty text, is shown.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.databinding.SectionFooterCardBinding
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setVisible

class DescriptionCardView(context: Context) : CardView(context) {
    private val binding = SectionFooterCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDescription(description: CharSequence) {
        binding.headerText.text = description
    }

    fun setSecondaryDescription(secondaryDescription: CharSequence?) {
        if (secondaryDescription == null) {
            setInvisible(binding.bodyText)
        } else {
            binding.bodyText.text = secondaryDescription
            setVisible(binding.bodyText)
        }
    }

    fun setSecondaryValue(secondaryValue: CharSequence?) {
        // Follows the same rule as setSecondaryDescription, applied to footerText.
        if (secondaryValue == null) {
            setInvisible(binding.footerText)
        } else {
            binding.footerText.text = secondaryValue
            setVisible(binding.footerText)
        }
    }

    fun setValue(value: CharSequence) {
        binding.actionText.text = value
    }
}
